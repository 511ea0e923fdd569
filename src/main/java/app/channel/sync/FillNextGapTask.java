/*
 * Loads newer messages into a message collection, one page per pass, starting after baseTs, until
 * a pass decides no more loading is needed, the G() check on a result fails, or an exception is
 * caught. Each pass asks the collection's repository for a page, updates the collection's hasNext
 * flag and latest-timestamp fallback, moves baseTs forward for the next pass, and queues the
 * page's messages on TaskRunner as MessageFillAction jobs of kinds 0 and 1. The collection's
 * fields are read and written in place, so other code using the same collection sees these
 * changes.
 */
package app.channel.sync;

import com.google.android.gms.internal.measurement.q3_2;

import helpers.AsyncCallHelper;

import app.cache.message.EmptyKey;
import app.cache.message.MessageListPage;
import app.cache.query.MessageListParams;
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

public final class FillNextGapTask implements Callable {
    /**
     * Starting timestamp; call() copies it to a local and advances that copy, so this field keeps
     * its value.
     */
    public final long baseTs;
    /**
     * When true, call() makes exactly one pass and uses the collection's own nextResultSize as the
     * page size.
     */
    public final boolean prefetchOnce;
    public final BaseMessageCollection collection;
    public final long targetTs;

    public FillNextGapTask(long baseTs, boolean prefetchOnce, BaseMessageCollection baseMessageCollection, long targetTs) {
        this.baseTs = baseTs;
        this.prefetchOnce = prefetchOnce;
        this.collection = baseMessageCollection;
        this.targetTs = targetTs;
    }

    @Override
    public final Object call() {
        long baseTs = this.baseTs;
        boolean prefetchOnce = this.prefetchOnce;
        BaseMessageCollection baseMessageCollection = this.collection;
        long targetTs = this.targetTs;
        a_2.u(baseMessageCollection, "this$0");
        try {
            boolean shouldLoadMore;
            do {
                ArrayList messages = new ArrayList();
                ArrayList upsertResults = new ArrayList();
                // Page size: params.nextResultSize for a single prefetch, otherwise a fixed 100
                // per pass.
                int nextResultSize = prefetchOnce ? baseMessageCollection.params.nextResultSize : 100;
                q3_2 result = baseMessageCollection.messageRepository.loadNext2(nextResultSize, baseTs, baseMessageCollection.hasNext);
                Logger2.debug(">> " + baseMessageCollection.getClassName() + "::fillNextGap(). fillNextGap source: " + ((d_2) result.e) + ", continuous: " + ((d_2) result.e).G() + ", size: " + ((MessageListPage) result.b));
                // A result that fails G() ends the loop before anything from that page is applied.
                if (!((d_2) result.e).G()) {
                    Logger2.debug(">> " + baseMessageCollection.getClassName() + "::fillNextGap() not continuous. stopping.");
                    break;
                }
                // The cache-fetch statistic is recorded only when the result's e value equals
                // EmptyKey.INSTANCE.
                if (a_2.k((d_2) result.e, EmptyKey.INSTANCE)) {
                    baseMessageCollection.appendLocalCacheEventStat2(SyncType.GAP_CHECK, LocalCacheEventType.CACHE_FETCH);
                }
                // The page's messages pass through removeResolvedMessages against the same
                // result.f list that is then added to upsertResults.
                messages.addAll(BaseMessageCollection.removeResolvedMessages(((MessageListPage) result.b).messages, (List) result.f));
                upsertResults.addAll((Collection) (List) result.f);
                // A hasNext sent with the page overrides the collection's flag. Without one,
                // hasNext stays true only while the page comes back full.
                if (((MessageListPage) result.b).hasNext != null) {
                    baseMessageCollection.hasNext = ((MessageListPage) result.b).hasNext;
                } else if (baseMessageCollection.hasNext) {
                    Logger2.debug("manual hasNext in fillNextGap");
                    MessageListParams messageListParams = baseMessageCollection.params;
                    List<BaseMessage2> pageMessages = ((MessageListPage) result.b).messages;
                    messageListParams.getClass();
                    // Example: with nextResultSize 100, a count of 99 sets hasNext to false, and a
                    // count of 100 keeps it true.
                    baseMessageCollection.hasNext = MessageListParams.countMessagesExcluding(baseTs, pageMessages) >= nextResultSize;
                }
                // The next pass starts from the latest timestamp of this pass's messages; both
                // lists are recreated at the top of each pass, so only this page's messages are
                // counted here.
                baseTs = AsyncCallHelper.latestTimestamp(messages);
                baseMessageCollection.latestTsFallback.updateLatest(baseTs);
                // With prefetchOnce this is always false, so the loop runs once; otherwise
                // isFilled decides against nextResultSize and targetTs.
                shouldLoadMore = !prefetchOnce && AsyncCallHelper.isFilled(messages, nextResultSize, targetTs);
                Logger2.debug("fillNextGap. prefetchOnce: " + prefetchOnce + " baseTs: " + baseTs + ", targetTs: " + targetTs + ", shouldLoadMore: " + shouldLoadMore);
                List<BaseMessage2> mapToMessages = baseMessageCollection.sortedMessages.mapToMessages(messages);
                // Kind 0 gets the mapped messages after resolved ones are handled, and kind 1 gets
                // the filtered upsert results; each job is queued only when its list is non-empty.
                ArrayList removeResolvedMessages = BaseMessageCollection.removeResolvedMessages(mapToMessages, upsertResults);
                if (!removeResolvedMessages.isEmpty()) {
                    TaskRunner.execute(new MessageFillAction(baseMessageCollection, removeResolvedMessages, 0), baseMessageCollection);
                }
                ArrayList filterMessages = ListUtils.filterMessages(upsertResults);
                if (!filterMessages.isEmpty()) {
                    TaskRunner.execute(new MessageFillAction(baseMessageCollection, filterMessages, 1), baseMessageCollection);
                }
            } while (shouldLoadMore);
        } catch (Exception e) {
            // Any exception from a pass is logged and swallowed, so call() still returns normally
            // and later pages are not requested.
            Logger2.devException(e);
        }
        return p_2.a;
    }
}
