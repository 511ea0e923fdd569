/*
 * Loads pages of a channel's messages around a timestamp, choosing between the local channel
 * database and the server, and checks for a gap between cached and server data. Server results are
 * upserted into the channel database when the channel can be written and passed to
 * MultiHandler.notifyHandlers with the request params. When the server marks them continuous, they
 * are wrapped into message chunks and broadcast as a FETCH SyncEvent. loadNext, loadPrevious and
 * loadNextFromCacheByEnd shape a duplicate of the repository's params before calling the load
 * paths. Which path runs depends on the context's connected flag, which is read anew at each
 * check.
 */
package app.cache.message;

import app.async.CommonUtils;
import app.broadcast.ChannelManager;
import app.cache.query.GapCheckParams;
import app.cache.query.MessageListParams;
import app.calendar2.ApiError;
import app.calendar2.ApiResult;
import app.calendar2.ApiSuccess;
import app.calendar2.AppUtilsKt;
import app.calendar2.ExecutorFactory;
import app.calendar2.Failure;
import app.channel.BaseChannel;
import app.channel.ops.GapCheckResult;
import app.core2.AppContext;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.requests.MessageGapRequest;
import app.session.ChannelDeserializer;
import app.sync.MessageChangeLogsSync;
import app.sync.PollChangeLogsSync;
import app.sync.SyncEvent;
import app.sync.SyncType;
import collections.CollectionUtils;
import collections.EmptyList;
import com.google.android.gms.internal.measurement.q3_2;
import com.sendbird.android.exception.SendbirdException;
import core.Pair;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import json.JsonObject2;
import net.JsonUtils;
import options.QueryOptions;
import request.MultiHandler;
import tasks.AsyncCallHelper;

public final class MessageRepository {
    public final AppContext context;
    public final BaseChannel channel;
    public final MessageListParams params;
    public final ChannelManager api;
    public final ExecutorService cacheExecutor;
    public final ExecutorService pollExecutor;
    public final FileMessageSender messageManager;
    public MessageChangeLogsSync pendingSync;
    public PollChangeLogsSync sendRequest;

    public static final int DEFAULT_INDEX = 0;

    public MessageRepository(AppContext context, BaseChannel channel, MessageListParams params, ChannelManager api, FileMessageSender messageManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(messageManager, "messageManager");
        this.context = context;
        this.channel = channel;
        this.params = params;
        this.api = api;
        this.messageManager = messageManager;
        this.cacheExecutor = ExecutorFactory.newExecutor("mr-mcle");
        this.pollExecutor = ExecutorFactory.newExecutor("mr-pcle");
    }

    /**
     * Returns Pair(false, GapCheckResult) when the server reports no huge gap. It returns
     * Pair(true, null) when the server reports a huge gap or the result is neither success nor
     * error. An ApiError is rethrown, and get() blocks until the gap request completes.
     */
    public final Pair checkHugeGap(GapCheckParams gapCheckParams) throws SendbirdException, InterruptedException, ExecutionException {
        Logger2.debug(">> MessageRepository::checkHugeGap(). params: " + gapCheckParams);

        boolean z = context.connected.get();
        MessageListParams messageListParams = this.params;
        MessageListParams messageListParams2;
        // When connected, a duplicate of the params gets QueryOptions with all four flags set,
        // which leaves this.params untouched. Otherwise the shared params object is sent as is.
        if (z) {
            Intrinsics.checkNotNullParameter(messageListParams, "<this>");
            messageListParams2 = messageListParams.duplicate();
            messageListParams2.queryOptions = new QueryOptions(true, true, true, true);
        } else {
            messageListParams2 = messageListParams;
        }

        // The connected flag is read again here, and this same value later gates the two
        // continuity flags.
        boolean sentByPaginationApi = context.connected.get();
        MessageGapRequest messageGapRequest = new MessageGapRequest(
                messageListParams2,
                gapCheckParams,
                sentByPaginationApi,
                context.sender
        );
        ApiResult result = (ApiResult) AsyncCallHelper.send(
                context.connectionHandler(),
                messageGapRequest
        ).get();
        if (result instanceof ApiSuccess) {
            JsonObject2 json = (JsonObject2) ((ApiSuccess) result).value;
            // A missing is_huge_gap key counts as false, so the messages are parsed. A true value
            // skips to the Pair(true, null) at the end.
            if (!JsonUtils.getBoolean(json, "is_huge_gap", false)) {
                ArrayList<BaseMessage2> prevMessages = new ArrayList<>();
                // Entries that createMessage turns into null are dropped, so each list can be
                // shorter than its JSON array.
                for (JsonObject2 messageJson : (Iterable<JsonObject2>) JsonUtils.getList(json, "prev_messages")) {
                    BaseMessage2 message = ChannelDeserializer.createMessage(context, api, messageJson, channel.getUrl(), channel.getType());
                    if (message != null) {
                        prevMessages.add(message);
                    }
                }
                ArrayList<BaseMessage2> nextMessages2 = new ArrayList<>();
                for (JsonObject2 messageJson : (Iterable<JsonObject2>) JsonUtils.getList(json, "next_messages")) {
                    BaseMessage2 message = ChannelDeserializer.createMessage(context, api, messageJson, channel.getUrl(), channel.getType());
                    if (message != null) {
                        nextMessages2.add(message);
                    }
                }
                boolean prevHasMore = JsonUtils.getBoolean(json, "prev_hasmore", false);
                boolean nextHasMore = JsonUtils.getBoolean(json, "next_hasmore", false);

                ArrayList arrayList3 = new ArrayList();
                // When the channel cannot be written, nothing reaches the database and the upsert
                // list stays empty. Each side is upserted only if it is non-empty, and the second
                // value of each upsert's Pair is appended.
                if (channel.canWrite()) {
                    if (!prevMessages.isEmpty()) {
                        Pair prevUpsert = api.getChannelDb().upsertMessages(channel, prevMessages);
                        arrayList3.addAll((Collection) prevUpsert.second);
                    }
                    if (!nextMessages2.isEmpty()) {
                        Pair nextUpsert = api.getChannelDb().upsertMessages(channel, nextMessages2);
                        arrayList3.addAll((Collection) nextUpsert.second);
                    }
                }
                // Handlers get the original params, not the duplicate that was sent to the server.
                MultiHandler.notifyHandlers(messageListParams, prevMessages);
                MultiHandler.notifyHandlers(messageListParams, nextMessages2);
                // Continuity counts only when the connected flag was set. Otherwise both flags are
                // false whatever the JSON says, and no chunk is built.
                boolean prevIsContinuous = sentByPaginationApi && JsonUtils.getBoolean(json, "is_continuous_prev_messages", false);
                boolean nextIsContinuous = sentByPaginationApi && JsonUtils.getBoolean(json, "is_continuous_next_messages", false);
                Logger2.dev("prevContinuous: " + prevIsContinuous + ", nextContinuous: " + nextIsContinuous);
                ArrayList<MessageChunk> arrayList4 = new ArrayList<>();
                if (prevIsContinuous) {
                    // A null chunk from createChunk adds nothing to the event list.
                    MessageChunk h = ChannelDeserializer.createChunk(prevMessages, false);
                    if (h != null) {
                        arrayList4.add(h);
                    }
                }
                if (nextIsContinuous) {
                    MessageChunk h2 = ChannelDeserializer.createChunk(nextMessages2, false);
                    if (h2 != null) {
                        arrayList4.add(h2);
                    }
                }
                // One FETCH event carries up to two chunks, prev first, and it is sent only if at
                // least one chunk was built.
                if (!arrayList4.isEmpty()) {
                    api.getChannelDb().broadcaster.broadcast(
                            new SyncEvent(
                                    channel,
                                    SyncType.FETCH,
                                    arrayList4
                            ),
                            null
                    );
                }

                return new Pair(false, new GapCheckResult(prevMessages, nextMessages2, prevHasMore, nextHasMore, arrayList3, prevIsContinuous, nextIsContinuous));
            }
        } else {
            if (result instanceof ApiError) {
                throw ((ApiError) result).exception;
            }
        }

        return new Pair(true, null);
    }

    public final q3_2 loadMessages(long messageTs, BaseChannel channel, MessageListParams messageListParams2, boolean checkNext) {
        Logger2.dev(">> MessageRepository::loadMessages(), checkHasNext: " + checkNext);
        // The cache is tried only when the connected flag is set and the channel's chunk exists
        // and contains messageTs. Every other case goes straight to the server path below.
        MessageChunk messageChunk = (MessageChunk) CommonUtils.applyToSource(channel, ChunkLookup.FOR_LOAD_MESSAGES);
        boolean result = true;
        if (context.connected.get() && messageChunk != null && messageChunk.containsTimestamp(messageTs)) {
            MessageListPage loadFromCache = loadMessagesFromCache(messageTs, channel, messageListParams2, checkNext);
            Logger2.debug(">> MessageRepository::loadMessages(). result: " + loadFromCache);
            List<BaseMessage2> messages = loadFromCache.messages;
            // The cache is only used when the chunk holds enough messages on each requested side.
            if (messageChunk.coversAllMessages(messages)) {
                boolean z;
                // Counts cached messages strictly newer than messageTs, so a message at exactly
                // messageTs does not count. For example, nextResultSize 20 with 15 newer messages
                // sets z false, and the server is asked instead.
                if (messageListParams2.nextResultSize > 0) {
                    Iterator<BaseMessage2> it = messages.iterator();
                    int i2 = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // A count that wraps below zero calls throwCountOverflow.
                        if (it.next().createdAt > messageTs && (i2 = i2 + 1) < 0) {
                            AppUtilsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                    if (i2 < messageListParams2.nextResultSize) {
                        Logger2.debug(">> MessageRepository::loadMessages(). message in chunk less than limit.");
                        z = false;
                    } else {
                        z = true;
                    }
                } else {
                    z = true;
                }
                // With no previous side requested, only the next-side check decides whether the
                // cache answers.
                if (messageListParams2.previousResultSize <= 0) {
                    if (z) {
                        Logger2.debug(">> MessageRepository::loadMessages() cache hit!");
                        return new q3_2(new CacheOrigin(true), loadFromCache, result);
                    }
                } else {
                    int i3 = 0;
                    Iterator<BaseMessage2> it = messages.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        // The same count for messages strictly older than messageTs.
                        if (it.next().createdAt < messageTs && (i3 = i3 + 1) < 0) {
                            AppUtilsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                    if (i3 >= messageListParams2.previousResultSize) {
                        if (z) {
                            Logger2.debug(">> MessageRepository::loadMessages() cache hit!");
                            return new q3_2(new CacheOrigin(true), loadFromCache, result);
                        }
                    } else {
                        // Too few older messages still give a cache hit once the chunk's
                        // prevSyncDone is set, provided the next side passed.
                        if (messageChunk.prevSyncDone) {
                            if (z) {
                                Logger2.debug(">> MessageRepository::loadMessages() cache hit!");
                                return new q3_2(new CacheOrigin(true), loadFromCache, result);
                            }
                        } else {
                            Logger2.dev(">> MessageRepository::loadMessages(). prev message in chunk less than limit && prevsync is not finished.");
                        }
                    }
                }
            }
        }
        // Every cache miss ends here and the server path runs. If it throws while the connected
        // flag is set, the cache page is returned instead with CacheOrigin(false) and a false
        // flag. With the flag clear, the exception propagates.
        try {
            q3_2 result2 = loadMessagesWithoutCache(messageTs, channel, messageListParams2, checkNext);
            Logger2.debug("++ loadMessagesWithoutCache result size : " + result2.b);
            return result2;
        } catch (Exception e) {
            if (context.connected.get()) {
                q3_2 result2 = new q3_2(new CacheOrigin(false), loadMessagesFromCache(messageTs, channel, messageListParams2, checkNext), false);
                Logger2.debug("++ loadMessagesFromCache result: " + result2.b);
                return result2;
            }
            throw e;
        }
    }

    public final MessageListPage loadMessagesFromCache(long messageTs, BaseChannel channel, MessageListParams messageListParams2, boolean checkHasNext) {
        Logger2.debug(">> MessageRepository::loadMessagesFromCache(). checkHasNext; " + checkHasNext);
        // z is true only when newer messages are requested.
        boolean z = messageListParams2.nextResultSize > 0;
        // One extra message is queried to tell whether more messages follow.
        MessageListParams copy2 = z && checkHasNext
                ? MessageListParams.copy(messageListParams2, messageListParams2.nextResultSize + 1, 2045)
                : messageListParams2;
        Logger2.debug(">> MessageRepository::loadMessagesFromCache(). requestSize: [" +
                messageListParams2.previousResultSize + ", " + messageListParams2.nextResultSize +
                "], oneMoreParamsSize: [" +
                copy2.previousResultSize + ", " + copy2.nextResultSize + "]");

        MessageListPage messageListPage;
        // With the connected flag clear, no database read happens and an empty page with no
        // hasNext value is returned.
        if (!context.connected.get()) {
            messageListPage = new MessageListPage(EmptyList.INSTANCE, null, 6);
        } else {
            List<BaseMessage2> list = api.getChannelDb().loadMessages(messageTs, channel, messageListParams2);
            Logger2.debug(">> MessageRepository::loadMessagesFromCache(). list: " + list.size());
            // Handlers get the page as first loaded, before the extra query.
            MultiHandler.notifyHandlers(messageListParams2, list);

            if (z && checkHasNext) {
                List<BaseMessage2> oneMore = api.getChannelDb().loadMessages(messageTs, channel, copy2);
                Logger2.debug("messages count: " + list.size() + ", oneMore messages count: " + oneMore.size());
                // The extra query asks for nextResultSize + 1, so any difference in size means a
                // further newer message exists. For example, asking 10 newer that returns 10 and
                // then 11 rows gives hasNext true, while 7 and then 7 gives false.
                boolean hasNext = list.size() != oneMore.size();
                messageListPage = new MessageListPage(list, Boolean.valueOf(hasNext), 4);
            } else {
                // hasNext stays null when no next side was asked or checkHasNext is false.
                messageListPage = new MessageListPage(list, null, 6);
            }
        }
        return messageListPage;
    }

    public final q3_2 loadMessagesWithoutCache(long messageTs, BaseChannel channel, MessageListParams messageListParams2, boolean checkHasNext) {
        Logger2.debug(">> MessageRepository::loadMessagesWithoutCache(). ts: " + messageTs + ", checkHasNext: " + checkHasNext);

        MessageListParams messageListParams3 = messageListParams2;
        // When connected, the server request uses a duplicate with all QueryOptions flags set,
        // while handlers below still get the caller's params.
        if (context.connected.get()) {
            Intrinsics.checkNotNullParameter(messageListParams2, "<this>");
            MessageListParams instance = messageListParams2.duplicate();
            instance.queryOptions = new QueryOptions(true, true, true, true);
            messageListParams3 = instance;
        }
        MessageChunk messageChunk = (MessageChunk) CommonUtils.applyToSource(channel, ChunkLookup.FOR_LOAD_WITHOUT_CACHE);
        boolean hasNext = false;
        boolean z2 = messageListParams3.nextResultSize > 0 && messageListParams3.previousResultSize > 0;
        // Continuity is allowed when there is no chunk yet, when the chunk contains messageTs, or
        // when both sides are requested. For example, an existing chunk not covering messageTs
        // with previous 0 and next 20 gives false.
        boolean allowContinuous = messageChunk == null || messageChunk.containsTimestamp(messageTs) || z2;

        MessageListPage messageListPage = messageManager.getMessages(channel, new Failure(messageTs), messageListParams3, allowContinuous, checkHasNext);
        Logger2.dev("loadParam: [" + messageListParams3.previousResultSize + ", " + messageListParams3.nextResultSize + "]. result: " + messageListPage);

        if (Intrinsics.areEqual(messageListPage.isContinuous, Boolean.TRUE)) {
            List<BaseMessage2> messages2 = messageListPage.messages;
            // The createChunk flag is true when older messages were asked for and fewer came back.
            // For example, previous 30 with 12 returned gives true, while 30 returned gives false.
            MessageChunk h = ChannelDeserializer.createChunk(
                    messages2,
                    (messageListParams3.previousResultSize > 0) && (messages2.size() < messageListParams3.previousResultSize)
            );
            if (h != null) {
                List chunks = AppUtilsKt.singletonListOf(h);
                // The event is built with this.channel rather than the channel argument.
                api.getChannelDb().broadcaster.broadcast(
                        new SyncEvent(
                                this.channel,
                                SyncType.FETCH,
                                chunks
                        ),
                        null
                );
                // This flag goes last into the result and is set only when a chunk was built and
                // broadcast, not from the page's own hasNext.
                hasNext = true;
            }
        }
        Logger2.debug(">> MessageRepository::loadMessagesWithoutCache. messages: " + messageListPage.messages.size());

        List<BaseMessage2> messageList = messageListPage.messages;
        List<BaseMessage2> upsertResult;
        // An empty page skips the database and yields an empty upsert list.
        if (!messageList.isEmpty()) {
            Pair upsertResult2 = api.getChannelDb().upsertMessages(channel, messageList);
            upsertResult = (List) upsertResult2.second;
        } else {
            upsertResult = EmptyList.INSTANCE;
        }

        Logger2.debug(">> MessageRepository::loadMessagesWithoutCache. upsertResults: " + upsertResult.size());
        MultiHandler.notifyHandlers(messageListParams2, messageList);
        return new q3_2(
                EmptyKey.INSTANCE,
                messageListPage,
                upsertResult,
                false,
                hasNext
        );
    }

    public final q3_2 loadNext(int resultSize, long boundaryTs, boolean checkHasNext) {
        Logger2.debug(">> MessageRepository::loadNext()");
        Logger2.debug(">> MessageRepository::loadNext()");
        // Works on a duplicate so this.params keeps its sizes. The page covers only newer
        // messages, with the boundary itself included.
        MessageListParams scrollNext = this.params.duplicate();
        scrollNext.previousResultSize = 0;
        scrollNext.inclusive = true;
        scrollNext.nextResultSize = resultSize;
        // When connected, the call goes through loadMessages, which may answer from cache;
        // otherwise the server path is taken directly.
        return context.connected.get() ? loadMessages(boundaryTs, this.channel, scrollNext, checkHasNext) : loadMessagesWithoutCache(boundaryTs, this.channel, scrollNext, checkHasNext);
    }

    public final java.util.ArrayList loadNextFromCacheByEnd(long startTs) {
        Logger2.debug(">> MessageRepository::loadNextFromCacheByEnd() ts=" + startTs);
        java.util.ArrayList<BaseMessage2> results = new java.util.ArrayList<>();

        // Reads forward in pages of 200 and stops once countMessagesExcluding for a page falls
        // below 200. After each page, startTs moves to the last message's createdAt, and an empty
        // page leaves startTs unchanged.
        while (true) {
            MessageListParams messageListParams = this.params.duplicate();
            messageListParams.nextResultSize = 200;
            messageListParams.previousResultSize = 0;
            messageListParams.inclusive = true;

            // checkHasNext false keeps this to one database read per page.
            List<BaseMessage2> list = loadMessagesFromCache(startTs, this.channel, messageListParams, false).messages;
            results.addAll(list);

            boolean shouldContinue = MessageListParams.countMessagesExcluding(startTs, list) >= messageListParams.nextResultSize;
            if (!list.isEmpty()) {
                startTs = ((BaseMessage2) CollectionUtils.last(list)).createdAt;
            }

            if (!shouldContinue) {
                break;
            }
        }

        return results;
    }

    public final q3_2 loadPrevious(long ts, int resultSize) {
        Logger2.debug(">> MessageRepository::loadPrevious()");
        Logger2.debug(">> MessageRepository::loadPrevious()");
        // Mirrors loadNext for older messages, without a hasNext check.
        MessageListParams scrollPrevious = this.params.duplicate();
        scrollPrevious.nextResultSize = 0;
        scrollPrevious.inclusive = true;
        scrollPrevious.previousResultSize = resultSize;
        return context.connected.get() ? loadMessages(ts, this.channel, scrollPrevious, false) : loadMessagesWithoutCache(ts, this.channel, scrollPrevious, false);
    }

    public final MessageListPage loadPreviousAndNextFromCache(long pivotTs) {
        Logger2.debug(">> MessageRepository::loadPreviousAndNextFromCache(). checkHasNext: false");

        // Uses the repository's params as they are, with both sides and no hasNext check.
        return loadMessagesFromCache(pivotTs, this.channel, this.params, false);
    }
}
