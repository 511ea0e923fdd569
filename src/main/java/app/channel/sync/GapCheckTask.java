/*
 * Runs one of two jobs on a message collection, chosen by taskType. For 0 it fetches the
 * collection's channel through the connection manager and applies ChannelCheckAction kind 0 to it.
 * For any other value it checks for gaps between the collection's loaded messages and its
 * timestamp fallbacks. An empty collection gets a blocking load around its limit timestamp,
 * retried on failure, which sets hasPrevious and hasNext. A non-empty collection asks the
 * repository for a huge-gap check; it then either queues ChannelCheckAction kind 4 or fills the
 * returned messages and continues with fillNextGap2 and fillPreviousGap2. All results reach the
 * collection through MessageFillAction jobs on TaskRunner and through direct writes to its flags
 * and fallbacks.
 */
package app.channel.sync;

import android.util.Log;

import app.async.CommonUtils;
import app.cache.message.MessageListPage;
import app.cache.message.MessageRepository;
import app.cache.query.GapCheckParams;
import app.channel.ops.GapCheckResult;
import app.channel.BaseChannel;
import app.context.LocalCacheEventType;
import app.context.SyncType;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.calendar2.TaskRunner;
import app.calendar2.ListUtils;
import com.google.android.gms.internal.measurement.q3_2;
import com.sendbird.android.exception.SendbirdException;

import app.kotlin.util.a_2;
import helpers.AsyncCallHelper;

import uo.h_2;
import uo.p_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class GapCheckTask implements Callable {
    public final int taskType;
    public final BaseMessageCollection collection;

    public GapCheckTask(BaseMessageCollection baseMessageCollection, int taskType) {
        this.taskType = taskType;
        this.collection = baseMessageCollection;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        int taskType = this.taskType;
        p_2 unit = p_2.a;
        int retryCount = 0;
        switch (taskType) {
            case 0:
                BaseMessageCollection baseMessageCollection = this.collection;
                a_2.u(baseMessageCollection, "this$0");
                BaseChannel baseChannel = null;
                try {
                    // If getChannel throws, the failure is only logged and baseChannel stays null,
                    // so no ChannelCheckAction is applied.
                    baseChannel = baseMessageCollection.connectionManager.getChannel(baseMessageCollection.channel.getType(), true, baseMessageCollection.channel.getUrl(), true);
                } catch (SendbirdException e) {
                    Logger2.dev("get channel failed: " + e);
                }
                if (baseChannel != null) {
                    CommonUtils.applyToSource(baseChannel, new ChannelCheckAction(baseMessageCollection, 0));
                }
                return unit;
            default:
                BaseMessageCollection messageCollection = this.collection;
                a_2.u(messageCollection, "this$0");
                try {
                    // If initialization fails, the gap check is skipped silently.
                    messageCollection.ensureInitialized();
                } catch (SendbirdException e) {
                    return unit;
                }
                // With no messages loaded there is nothing to compare the fallbacks against, so a
                // first page is loaded around the collection's limit timestamp.
                if (((TreeSet) messageCollection.sortedMessages.messageSet).size() <= 0) {
                    long baseTs = messageCollection.limit;
                    Logger2.debug("fillPreviousAndNextBlocking(). baseTs: " + baseTs);
                    List list = null;
                    // Retries the load until a result list is obtained, at most three failed attempts.
                    while (true) {
                        try {
                            MessageRepository messageRepository = messageCollection.messageRepository;
                            boolean hasNext = messageCollection.hasNext;
                            messageRepository.getClass();
                            Logger2.debug(">> MessageRepository::loadPreviousAndNextWithoutCache()");
                            q3_2 result = messageRepository.loadPreviousAndNext(baseTs, messageRepository.channel, messageRepository.params, hasNext);
                            messageCollection.appendLocalCacheEventStat2(SyncType.GAP_CHECK, LocalCacheEventType.CACHE_FETCH);
                            Logger2.debug("fillPreviousAndNextBlocking(). messages result: " + ((MessageListPage) result.b));
                            list = ((MessageListPage) result.b).messages;
                            if (!((Collection) list).isEmpty()) {
                                long oldestTs = AsyncCallHelper.oldestTimestamp((Collection) list);
                                long latestTs = AsyncCallHelper.latestTimestamp((Collection) list);
                                Logger2.dev("fillPreviousAndNextBlocking(). oldestTS: " + oldestTs + ", latestTs: " + latestTs);
                                messageCollection.oldestTsFallback.updateOldest(oldestTs);
                                messageCollection.latestTsFallback.updateLatest(latestTs);
                                List<BaseMessage2> mapToMessages = messageCollection.sortedMessages.mapToMessages(list);
                                List upsertResults = (List) result.f;
                                ArrayList removeResolvedMessages = BaseMessageCollection.removeResolvedMessages(mapToMessages, upsertResults);
                                // Example: with previousResultSize 30, 30 loaded messages before
                                // baseTs keep hasPrevious true, and 12 set it false.
                                messageCollection.hasPrevious = messageCollection.sortedMessages.countBefore(baseTs, false) >= messageCollection.params.previousResultSize;
                                // Without prefetchOnReconnect, hasNext comes from the page when
                                // the page carries one; otherwise a set flag is recomputed by
                                // counting messages after baseTs. With prefetchOnReconnect and
                                // hasNext already false, a single forward fill starts from the
                                // last message.
                                if (!messageCollection.prefetchOnReconnect) {
                                    if (((MessageListPage) result.b).hasNext != null) {
                                        messageCollection.hasNext = ((MessageListPage) result.b).hasNext;
                                    } else if (messageCollection.hasNext) {
                                        Logger2.debug("manual hasNext");
                                        messageCollection.hasNext = messageCollection.sortedMessages.countAfter(baseTs, false) >= messageCollection.params.nextResultSize;
                                    }
                                } else if (!messageCollection.hasNext) {
                                    BaseMessage2 lastMessage = messageCollection.sortedMessages.getLastMessage();
                                    if (lastMessage != null) {
                                        messageCollection.fillNextGap2(lastMessage.createdAt, Long.MAX_VALUE, true);
                                    }
                                }
                                if (!removeResolvedMessages.isEmpty()) {
                                    // Kind 2 gets the mapped messages after resolved ones are
                                    // handled, and kind 3 gets the filtered upsert results.
                                    TaskRunner.execute(new MessageFillAction(messageCollection, removeResolvedMessages, 2), messageCollection);
                                }
                                ArrayList filterMessages = ListUtils.filterMessages(upsertResults);
                                if (!filterMessages.isEmpty()) {
                                    TaskRunner.execute(new MessageFillAction(messageCollection, filterMessages, 3), messageCollection);
                                }
                            } else {
                                // An empty first page means nothing exists in either direction.
                                messageCollection.hasPrevious = false;
                                messageCollection.hasNext = false;
                            }
                            // isUnsafe is cleared only when the load and its processing finished
                            // without an exception.
                            messageCollection.isUnsafe = false;
                        } catch (Exception e) {
                            Logger2.devException(e);
                            retryCount++;
                        }
                        // The log shows -1 as the size while no list has been obtained.
                        Logger2.dev("++ results size=" + (list != null ? Integer.valueOf(list.size()) : -1) + ", retry count=" + retryCount);
                        if (list != null || retryCount >= 3) {
                            return unit;
                        }
                    }
                } else {
                    long oldestFallbackTs = messageCollection.oldestTsFallback.get();
                    long latestFallbackTs = messageCollection.latestTsFallback.get();
                    BaseMessage2 firstMessage = messageCollection.sortedMessages.getFirstMessage();
                    a_2.r(firstMessage);
                    long firstTs = firstMessage.createdAt;
                    // Long.MAX_VALUE is the upper bound when hasNext is false; otherwise the last
                    // loaded message's timestamp is used.
                    long lastTs = Long.MAX_VALUE;
                    if (messageCollection.hasNext) {
                        BaseMessage2 lastMessage = messageCollection.sortedMessages.getLastMessage();
                        a_2.r(lastMessage);
                        lastTs = lastMessage.createdAt;
                    }
                    // The server check runs when hasNext is false or the fallbacks fall inside the
                    // loaded range. Example: firstTs 1000 with oldestFallbackTs 1500 triggers it.
                    // With hasNext true and fallbacks covering firstTs to lastTs, only the
                    // prefetch branch runs.
                    if (!messageCollection.hasNext || oldestFallbackTs > firstTs || latestFallbackTs < lastTs) {
                        try {
                            // The parameters carry both ends of each range and the number of
                            // loaded messages beyond each fallback.
                            GapCheckParams gapCheckParams = new GapCheckParams(messageCollection.channel.getUrl(), messageCollection.channel.getType(), firstTs, oldestFallbackTs, messageCollection.sortedMessages.countBefore(oldestFallbackTs, true), latestFallbackTs, lastTs, messageCollection.sortedMessages.countAfter(latestFallbackTs, true));
                            h_2 checkHugeGap2 = messageCollection.messageRepository.checkHugeGap2(gapCheckParams);
                            // The first element is read as the huge-gap flag and the second, which
                            // may be null, as the GapCheckResult.
                            boolean booleanValue = ((Boolean) checkHugeGap2.a).booleanValue();
                            GapCheckResult gapCheckResult = (GapCheckResult) checkHugeGap2.b;
                            Logger2.dev("internalCheckHugeGapAndFillGap(). hugeGap: " + booleanValue + ", hasMore: [" + (gapCheckResult != null ? gapCheckResult.prevHasMore : null) + ", " + (gapCheckResult != null ? gapCheckResult.nextHasMore : null) + ']');
                            List prevMessages;
                            List nextMessages;
                            Logger2.dev("size: [" + ((gapCheckResult == null || (prevMessages = gapCheckResult.prevMessages) == null) ? null : Integer.valueOf(prevMessages.size())) + ", " + ((gapCheckResult == null || (nextMessages = gapCheckResult.nextMessages) == null) ? null : Integer.valueOf(nextMessages.size())) + ']');
                            messageCollection.appendLocalCacheEventStat2(SyncType.GAP_CHECK, LocalCacheEventType.CACHE_FETCH);
                            if (booleanValue) {
                                // On a huge gap the returned messages are not applied; only
                                // ChannelCheckAction kind 4 is queued.
                                TaskRunner.execute(new ChannelCheckAction(messageCollection, 4), messageCollection);
                            } else if (gapCheckResult != null) {
                                if (!((Collection) gapCheckResult.prevMessages).isEmpty()) {
                                    long oldestTs = AsyncCallHelper.oldestTimestamp((Collection) gapCheckResult.prevMessages);
                                    messageCollection.oldestTsFallback.updateOldest(oldestTs);
                                }
                                if (!((Collection) gapCheckResult.nextMessages).isEmpty()) {
                                    long latestTs = AsyncCallHelper.latestTimestamp((Collection) gapCheckResult.nextMessages);
                                    messageCollection.latestTsFallback.updateLatest(latestTs);
                                }
                                // Next messages are placed before previous ones in the combined
                                // list that is mapped and queued.
                                ArrayList arrayList = new ArrayList();
                                arrayList.addAll((Collection) gapCheckResult.nextMessages);
                                arrayList.addAll((Collection) gapCheckResult.prevMessages);
                                if (!arrayList.isEmpty()) {
                                    ArrayList resolvedMessages = BaseMessageCollection.removeResolvedMessages(messageCollection.sortedMessages.mapToMessages(arrayList), gapCheckResult.upsertResults);
                                    if (!resolvedMessages.isEmpty()) {
                                        TaskRunner.execute(new MessageFillAction(messageCollection, resolvedMessages, 6), messageCollection);
                                    }
                                    ArrayList filteredMessages = ListUtils.filterMessages(gapCheckResult.upsertResults);
                                    if (!filteredMessages.isEmpty()) {
                                        TaskRunner.execute(new MessageFillAction(messageCollection, filteredMessages, 7), messageCollection);
                                    }
                                }
                                if (gapCheckResult.nextHasMore || messageCollection.prefetchOnReconnect) {
                                    // The fill runs from the updated latest fallback up to lastTs.
                                    // It is a single pass when the server reported no more next
                                    // messages and the fill runs only because of
                                    // prefetchOnReconnect.
                                    messageCollection.fillNextGap2(messageCollection.latestTsFallback.get(), lastTs, !gapCheckResult.nextHasMore);
                                }
                                if (gapCheckResult.prevHasMore) {
                                    // The previous fill runs from firstTs back toward the updated
                                    // oldest fallback.
                                    messageCollection.fillPreviousGap2(firstTs, messageCollection.oldestTsFallback.get());
                                }
                            }
                        } catch (SendbirdException e) {
                            Logger2.dev("hugegap exception: " + Log.getStackTraceString(e));
                            Logger2.dev("Manually filling gap.");
                            if (messageCollection.prefetchOnReconnect) {
                                messageCollection.fillNextGap2(messageCollection.latestTsFallback.get(), lastTs, true);
                            }
                            // The manual fallback always fills backward, and it fills forward only
                            // with prefetchOnReconnect.
                            messageCollection.fillPreviousGap2(messageCollection.oldestTsFallback.get(), firstTs);
                        }
                    } else {
                        Logger2.debug("internalCheckHugeGapAndFillGap(). messages synced. prefetching");
                        if (messageCollection.prefetchOnReconnect) {
                            messageCollection.fillNextGap2(latestFallbackTs, lastTs, true);
                        }
                    }
                    return unit;
                }
        }
    }
}
