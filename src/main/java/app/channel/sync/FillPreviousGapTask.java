/*
 * Loads older messages into a message collection, 100 per pass, going back from baseTs until
 * isFilled says the pass is not filled, the G() check on a result fails, or an exception is
 * caught. Each pass updates the collection's hasPrevious flag and oldest-timestamp fallback, moves
 * baseTs back to the oldest message loaded, and queues the page on TaskRunner as MessageFillAction
 * jobs of kinds 4 and 5. It mirrors the forward fill, but it always loops and takes the page's
 * messages unfiltered into the messages list.
 */
package app.channel.sync;

import com.google.android.gms.internal.measurement.q3_2;

import helpers.AsyncCallHelper;

import app.cache.message.EmptyKey;
import app.cache.message.MessageListPage;
import app.calendar2.ListUtils;
import app.calendar2.TaskRunner;
import app.context.LocalCacheEventType;
import app.context.SyncType;
import app.log.Logger2;
import app.message.BaseMessage2;
import com.bumptech.glide.d_2;
import app.kotlin.util.a_2;
import uo.p_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class FillPreviousGapTask implements Callable {
    public final long baseTs;
    public final BaseMessageCollection collection;
    public final long targetTs;

    public FillPreviousGapTask(long baseTs, BaseMessageCollection baseMessageCollection, long targetTs) {
        this.baseTs = baseTs;
        this.collection = baseMessageCollection;
        this.targetTs = targetTs;
    }

    @Override
    public final Object call() {
        long baseTs = this.baseTs;
        BaseMessageCollection baseMessageCollection = this.collection;
        long targetTs = this.targetTs;
        a_2.u(baseMessageCollection, "this$0");
        try {
            boolean shouldLoadMore;
            do {
                ArrayList messages = new ArrayList();
                ArrayList upsertResults = new ArrayList();
                // The page size is a fixed 100; params.previousResultSize appears only in the log
                // line.
                q3_2 result = baseMessageCollection.messageRepository.loadPrevious3(baseTs, 100);
                Logger2.debug(">> " + baseMessageCollection.getClassName() + "::fillPreviousGap(). fillPreviousGap source: " + ((d_2) result.e) + ", continuous: " + ((d_2) result.e).G() + ", size: " + ((MessageListPage) result.b));
                if (!((d_2) result.e).G()) {
                    Logger2.debug(">> " + baseMessageCollection.getClassName() + "::fillPreviousGap() not continuous. stopping.");
                    break;
                }
                if (a_2.k((d_2) result.e, EmptyKey.INSTANCE)) {
                    baseMessageCollection.appendLocalCacheEventStat2(SyncType.GAP_CHECK, LocalCacheEventType.CACHE_FETCH);
                }
                // Unlike the forward fill, the page's messages are added as returned;
                // removeResolvedMessages is applied later, to the mapped list.
                messages.addAll((Collection) ((MessageListPage) result.b).messages);
                upsertResults.addAll((Collection) (List) result.f);
                shouldLoadMore = AsyncCallHelper.isFilled(messages, 100, targetTs);
                // hasPrevious is only ever lowered here, and only on the last pass. Example: a
                // final page of 60 messages sets it to false, and a page of 100 leaves it true.
                if (!shouldLoadMore && baseMessageCollection.hasPrevious) {
                    baseMessageCollection.hasPrevious = messages.size() >= 100;
                    Logger2.debug("hasPrevious: " + baseMessageCollection.hasPrevious + ", prevSize: " + messages.size() + ", param size: " + baseMessageCollection.params.previousResultSize);
                }
                // An empty page leaves baseTs and the oldest fallback unchanged.
                if (!messages.isEmpty()) {
                    baseTs = AsyncCallHelper.oldestTimestamp(messages);
                    baseMessageCollection.oldestTsFallback.updateOldest(baseTs);
                }
                List<BaseMessage2> mapToMessages = baseMessageCollection.sortedMessages.mapToMessages(messages);
                // Kind 4 gets the mapped messages after resolved ones are handled, and kind 5 gets
                // the filtered upsert results; empty lists queue nothing.
                ArrayList removeResolvedMessages = BaseMessageCollection.removeResolvedMessages(mapToMessages, upsertResults);
                if (!removeResolvedMessages.isEmpty()) {
                    TaskRunner.execute(new MessageFillAction(baseMessageCollection, removeResolvedMessages, 4), baseMessageCollection);
                }
                ArrayList filterMessages = ListUtils.filterMessages(upsertResults);
                if (!filterMessages.isEmpty()) {
                    TaskRunner.execute(new MessageFillAction(baseMessageCollection, filterMessages, 5), baseMessageCollection);
                }
            } while (shouldLoadMore);
        } catch (Exception e) {
            // An exception is logged and ends the loop, and call() still returns normally.
            Logger2.devException(e);
        }
        return p_2.a;
    }
}
