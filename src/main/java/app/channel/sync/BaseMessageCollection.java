/*
 * Keeps a sorted local window of one channel's messages and turns channel and message events into
 * add, update and delete callbacks for that window. Each event handler first checks
 * isCurrentChannel, then buildChangeResult sorts the messages against params and the cached time
 * range, applies the result to sortedMessages, and notifyCacheUpsertResults2 sends the lists to
 * callbackHandler. The hasNext and hasPrevious flags record whether more history exists past
 * either end of the window. They steer both that sorting and the gap-filling entry points, which
 * queue work on separate serial queues. A mute timer, stats reporting and the dispose3 teardown
 * all share the same channel, executors and flags.
 */
package app.channel.sync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.android.exception.SendbirdException;
import com.sendbird.android.internal.stats.LocalCacheEventStat;

import cache.MessageCache;
import callbacks.CallbackHandler;
import app.channel.BaseChannel;
import app.channel.ChannelTask;
import app.channel.ChannelType;
import app.channel.GroupChannel;
import app.async.CommonUtils;
import core.LazyValue;
import errors.RetryableErrorCodes;
import app.kotlin.util.CollectionUtilsKt;
import ids.IdGenerator;
import app.core2.AppContext;
import app.core2.ListenerNotifier;
import listeners.ChannelComparator;
import listutils.CollectionUtils;
import listutils.EmptyLists;
import listutils.ListSorter2;
import app.log.Logger2;
import app.broadcast.ChannelManager;
import app.message.BaseMessage2;
import app.message.ReplyType;
import app.messaging.MessageChangeResult;
import app.init.PaginationOrder;
import app.cache.query.MessageListParams;
import app.cache.message.FileMessageSender;
import app.cache.message.MessageRepository;
import restriction.MuteRestrictionInfo;
import restriction.MuteState;
import state.CollectionState;
import app.context.EventDispatcher;
import app.context.LocalCacheEventType;
import app.context.SyncType;
import app.sync.BackSyncRequest;
import sync.SyncRunner;
import app.task.PollEventTask;
import text.ComposeSurfaceHelper;
import timing.TimestampBound;
import app.channel.ops.MessageChangeType;
import app.channel.ops.MessageUpsertResult;
import app.calendar2.AppUtilsKt;
import app.calendar2.ExecutorFactory;
import app.calendar2.Failure;
import app.calendar2.SerialTaskQueue;
import app.calendar2.TaskRunner;
import app.calendar2.TimeoutScheduler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Subclasses supply startCollection; everything else here is final and is driven by the channel
 * and connection callbacks overridden at the end of the class.
 */
public abstract class BaseMessageCollection extends BaseCollection {

    /**
     * Query settings for this collection. They decide which messages belong to the view (matches),
     * the sort direction and the payload filter applied before callbacks.
     */
    public final MessageListParams params;
    /**
     * Starting point of the collection. Long.MAX_VALUE means the view starts at the newest end, so
     * hasNext starts false; other values seed both timestamp fallbacks.
     */
    public final long limit;

    /**
     * Not final: refreshChannel2 replaces it with a freshly fetched channel, and later callbacks
     * read whichever instance is current.
     */
    public BaseChannel channel;

    /**
     * Random id for this collection instance, sent with each LocalCacheEventStat so stats from one
     * collection can be grouped.
     */
    public final String uuid;
    public final LazyValue className;

    /**
     * When false, onStart resets hasNext to true after each authentication, so the next end is
     * treated as possibly stale.
     */
    public final boolean prefetchOnReconnect;

    /**
     * Used as the newest timestamp in buildChangeResult only while the cache has no latest
     * message.
     */
    public final TimestampBound latestTsFallback;
    /**
     * Used as the oldest timestamp in buildChangeResult only while the cache has no oldest
     * message.
     */
    public final TimestampBound oldestTsFallback;

    /**
     * Shared message list in params order. Reads and writes of its messages list are wrapped in
     * synchronized blocks on this object, because event callbacks and executor tasks touch it from
     * different threads.
     */
    public final MessageCache sortedMessages;

    public final FileMessageSender messageLoader;
    public final MessageRepository messageRepository;

    /**
     * Each gap direction and general work get their own queue, so one kind of task never waits
     * behind another. dispose3 shuts down all four.
     */
    public final SerialTaskQueue workExecutor;
    public final SerialTaskQueue nextGapExecutor;
    public final SerialTaskQueue prevGapExecutor;
    public final SerialTaskQueue hitGapExecutor;

    public CallbackHandler callbackHandler;
    /**
     * Volatile because tasks on the executors and event callbacks read and write these flags on
     * different threads.
     */
    public volatile boolean hasNext;
    public volatile boolean hasPrevious;
    /**
     * Set when hasPrevious may be wrong. confirmHasPrevious2 re-checks the server only when
     * hasPrevious is false and this is true, and clears it after a successful check.
     */
    public boolean isUnsafe;

    /**
     * Pending mute-expiry timer. At most one exists: createTimeoutScheduler cancels the previous
     * one, and stopTimeoutScheduler cancels and clears it.
     */
    public @Nullable
    TimeoutScheduler timeoutScheduler;

    /**
     * Read only to add its name to stats records; null is reported as a null status.
     */
    public @Nullable volatile CacheSyncStatus syncStatus;
    public @Nullable String lastChannelUrl;

    public final ChannelEventHandler initTask;
    public final ChannelComparator eventSubscriber;


    /**
     * Builds the cache, queues and flags, then queues an initial PollEventTask on workExecutor.
     * The collection starts in the CREATED state, so the notify methods ignore events until
     * initialization starts.
     */
    public BaseMessageCollection(
            @NonNull AppContext appContext,
            @NonNull ChannelManager channelManager,
            @NonNull EventDispatcher eventDispatcher,
            @NonNull FileMessageSender messageLoader,
            @NonNull ListenerNotifier notifier,
            @NonNull String channelUrl,
            @NonNull BaseChannel channel,
            @NonNull MessageListParams params,
            long limit,
            boolean prefetchOnReconnect
    ) {
        super(appContext, channelManager, eventDispatcher, notifier, channelUrl);
        this.messageLoader = messageLoader;
        this.channel = channel;
        this.params = params;
        this.limit = limit;

        this.prefetchOnReconnect = prefetchOnReconnect;

        this.uuid = IdGenerator.randomUuid("randomUUID().toString()");
        this.className = AppUtilsKt.lazy(new DeferredAction(0, this));

        this.messageRepository = new MessageRepository(appContext, this.channel, params, channelManager, messageLoader);

        // params.reverse picks descending order, so oldest() and latest() keep their meaning
        // whichever way the list is shown.
        this.sortedMessages = new MessageCache(params.reverse ? PaginationOrder.DESC : PaginationOrder.ASC);
        this.workExecutor = new SerialTaskQueue(ExecutorFactory.create("mc-w"));
        this.nextGapExecutor = new SerialTaskQueue(ExecutorFactory.create("mc-ngap"));
        this.prevGapExecutor = new SerialTaskQueue(ExecutorFactory.create("mc-pgap"));
        this.hitGapExecutor = new SerialTaskQueue(ExecutorFactory.create("mc-hgap"));

        // Example: limit = Long.MAX_VALUE gives hasNext false, because the window starts at the
        // newest message; any other limit assumes newer messages may exist.
        this.hasNext = limit != Long.MAX_VALUE;
        this.hasPrevious = true;

        this.oldestTsFallback = new TimestampBound(Long.MAX_VALUE);
        // A zero limit would make every message look newer than the oldest bound, so it is
        // replaced by Long.MAX_VALUE. For example, limit 1000 gives 1000, and limit 0 gives
        // MAX_VALUE.
        oldestTsFallback.set(limit != 0L ? limit : Long.MAX_VALUE);

        this.latestTsFallback = new TimestampBound(0L);
        // Mirrors the oldest fallback. For example, limit 1000 gives 1000 and limit Long.MAX_VALUE
        // gives 0, so with an empty cache any message timestamp counts as at or after the latest
        // bound.
        latestTsFallback.set(limit == Long.MAX_VALUE ? 0L : limit);

        this.initTask = new ChannelEventHandler(this, 1);

        setLifecycle(CollectionState.CREATED);

        com.bumptech.glide.c_2.U1(workExecutor, new PollEventTask(appContext, this, channelManager, 4));

        this.eventSubscriber = new ChannelComparator(2, this);
    }

    /**
     * Fetches the channel again through the group collection's manager, stores it in channel, and
     * passes it on with the source and detail to a ChatLambda through CommonUtils.applyToSource.
     */
    public final void refreshChannel2(@NonNull ChannelEventType collectionEventSource, @Nullable AppUtilsKt eventDetail) {
        Logger2.debug("refreshChannel. " + collectionEventSource);

        GroupChannel refreshed;
        try {
            // lets the checked exception of the call below be caught
            if (false) {
                throw (SendbirdException) null;
            }
            // The downcast means this path works only when the runtime object is a
            // GroupMessageCollection.
            GroupMessageCollection groupCollection = (GroupMessageCollection) this;
            ChannelType channelType = ChannelType.GROUP;
            String groupChannelUrl = ((GroupChannel) groupCollection.channel).url;
            refreshed = (GroupChannel) groupCollection.collectionManager.getChannel(channelType, true, groupChannelUrl, false);
        } catch (SendbirdException e) {
            Logger2.dev(">> " + getClassName() + "::refreshChannel(). e: " + e.a);
            // Only error codes listed in RetryableErrorCodes.codes are treated as the channel
            // being gone. Any other failure is logged, and channel stays unchanged.
            if (RetryableErrorCodes.codes.contains(e.a)) {
                handleChannelDeleted(collectionEventSource, eventDetail, channel.getUrl());
            }
            return;
        }

        // Updated only after a successful fetch, so later events compare URLs against the
        // refreshed instance.
        channel = refreshed;
        CommonUtils.applyToSource(refreshed, new ChatLambda(2, collectionEventSource, this, eventDetail));
    }

    /**
     * Returns a copy of list2 without the messages that the upsert results show moving from
     * pending or failed to succeeded. Example: list2 = [a, b] with results [a:
     * PENDING_TO_SUCCEEDED, b: UPDATED] gives [b]. The input list is left unchanged.
     */
    public static ArrayList removeResolvedMessages(List list2, List list) {
        ArrayList arrayList = CollectionUtils.copyToArrayList((Collection) list2);
        Iterator it = list.iterator();
        while (it.hasNext()) {

            MessageUpsertResult messageUpsertResult = (MessageUpsertResult) it.next();

            BaseMessage2 upsertedMessage = messageUpsertResult.upsertedMessage;
            if (com.bumptech.glide.c_2.R1(new MessageChangeType[]{MessageChangeType.PENDING_TO_SUCCEEDED, MessageChangeType.FAILED_TO_SUCCEEDED}).contains(messageUpsertResult.type)) {
                arrayList.remove(upsertedMessage);
            }
        }
        return arrayList;
    }

    /**
     * Queues a FillNextGapTask on nextGapExecutor. The prefetch flag passed on is true only when
     * the caller asked for a prefetch and hasNext is still true, so prefetch is dropped once the
     * newest end is reached.
     */
    public final void fillNextGap2(long oldestTs, long targetTs, boolean isPrefetch) {
        Logger2.debug(">> " + getClassName() + "::fillNextGap(). isPrefetch: " + isPrefetch + ", oldestTs=" + oldestTs + ", targetTs=" + targetTs + ", hasNext: " + this.hasNext);

        // When f1 returns false for the next-gap executor, nothing is queued and the call ends
        // here.
        if (!com.bumptech.glide.c_2.f1(this.nextGapExecutor.executor)) return;

        if (isPrefetch && hasNext) {
            com.bumptech.glide.c_2.U1(nextGapExecutor, new FillNextGapTask(oldestTs, true, this, targetTs));

        } else {
            com.bumptech.glide.c_2.U1(nextGapExecutor, new FillNextGapTask(oldestTs, false, this, targetTs));
        }
    }

    /**
     * Queues a FillPreviousGapTask between the two timestamps on prevGapExecutor.
     */
    public final void fillPreviousGap2(long oldestTs, long latestTs) {
        Logger2.debug(">> " + getClassName() + "::fillPreviousGap(). oldestTs=" + oldestTs + ", latestTs=" + latestTs);
        if (!com.bumptech.glide.c_2.f1(prevGapExecutor.executor)) return;

        // Equal bounds leave no range to fetch. For example, oldestTs = latestTs = 500 returns
        // without queuing a task.
        if (oldestTs == latestTs) {
            Logger2.debug(">> " + getClassName() + "::fillPreviousGap(). oldestTs is same as latestTs. stopping.");
            return;
        }

        com.bumptech.glide.c_2.U1(this.prevGapExecutor, new FillPreviousGapTask(latestTs, this, oldestTs));
    }

    public abstract void startCollection();

    /**
     * Reports hasPrevious only once the lifecycle says the cache is initialized. Before that it
     * warns and returns false.
     */
    public final boolean canFetchPrevious() {
        boolean ok;
        if (!getLifecycle().initializeCache$sendbird_release()) {
            Logger2.warn("Collection is not initialized.");
            ok = false;
        } else {
            ok = hasPrevious;
        }

        return ok;
    }

    /**
     * className is a LazyValue built in the constructor, so the name is computed on first use and
     * reused afterwards.
     */
    public final String getClassName() {
        Object value = this.className.getValue();

        return (String) value;
    }

    public final boolean isCurrentChannel(@NonNull String channelUrl) {
        return channelUrl.equals(channel.getUrl());
    }

    /**
     * Sends the added, updated and deleted lists of a change result to the matching notify method,
     * each called with checkState false. It then runs one more task when any list was non-empty.
     */
    public final void notifyCacheUpsertResults2(@NonNull final MessageChangeResult result) {
        Logger2.info(">> " + getClassName() + "::notifyCacheUpsertResults(). live: " + isInitialized());

        // With no callback handler there is no listener yet, or dispose3 has already cleared it,
        // so nothing is sent.
        if (this.callbackHandler == null) return;

        // Before initialization finishes, only events from local pending, failed, canceled or
        // resend sources pass through, and only after initialization has started. Every other
        // event is dropped.
        if (!isInitialized()) {
            if (!getLifecycle().initializeStarted$sendbird_release()) return;
            if (!isPendingLocalSource((ChannelEventType) result.source)) return;
            Logger2.dev("init started. local source: " + (ChannelEventType) result.source);
        }

        Logger2.dev(">> " + getClassName() + "::notifyCacheUpsertResults(). context: " + (ChannelEventType) result.source + ", added: " + ((List) result.added).size() + ", updated: " + ((List) result.updated).size() + ", deleted: " + ((List) result.deleted).size());

        List added = (List) result.added;

        if (!((Collection) added).isEmpty()) {
            notifyMessagesAdded((ChannelEventType) result.source, added, false);
        }

        List updated = (List) result.updated;

        if (!((Collection) updated).isEmpty()) {
            notifyMessagesUpdated((ChannelEventType) result.source, updated, false);
        }

        List deleted = (List) result.deleted;

        if (!((Collection) deleted).isEmpty()) {
            notifyMessagesDeleted((ChannelEventType) result.source, deleted, false);
        }

        // All three lists empty means buildChangeResult found nothing in view, so the extra task
        // is skipped.
        if (((Collection) (List) result.added).isEmpty() && ((Collection) (List) result.updated).isEmpty() && ((Collection) (List) result.deleted).isEmpty()) {
            return;
        }
        TaskRunner.run(new androidx.navigation.compose.w_2(16, this, result), this);
    }

    /**
     * Removes the channel from the local channel database right away. The listener is told only if
     * the collection is already initialized.
     */
    public final void handleChannelDeleted(@NonNull ChannelEventType collectionEventSource, @NonNull AppUtilsKt eventDetail, @NonNull String channelUrl) {
        Logger2.dev("source: " + collectionEventSource + ", detail: " + eventDetail);

        // ActionHelper.DEFAULT's result for the channel decides the second argument to
        // deleteChannel; a null result counts as false.
        Boolean value = (Boolean) CommonUtils.applyToSource(channel, ActionHelper.DEFAULT);
        boolean isNotBroadcastOrGroup = value != null ? value.booleanValue() : false;
        collectionManager.getChannelDb().deleteChannel(channel.getUrl(), isNotBroadcastOrGroup);

        if (!isInitialized()) {
            return;
        }
        CallbackHandler callbackHandler = this.callbackHandler;
        TaskRunner.run(new ChatLambda(collectionEventSource, eventDetail, channelUrl, 0), callbackHandler);
    }

    /**
     * Forwards the current channel, the source and the detail to callbackHandler, but only after
     * initialization. Earlier updates are dropped.
     */
    public final void notifyChannelUpdated(@NonNull ChannelEventType collectionEventSource, @NonNull AppUtilsKt eventDetail) {
        Logger2.dev("source: " + collectionEventSource + ", detail: " + eventDetail);

        if (!isInitialized()) {
            return;
        }
        BaseChannel channel = this.channel;

        CallbackHandler callbackHandler = this.callbackHandler;

        TaskRunner.run(new ChatLambda(1, collectionEventSource, channel, eventDetail), callbackHandler);
    }

    /**
     * Sends new messages to the listener through a MessageListUpdater (mode 0). Messages go
     * through the same pre-init gate as notifyCacheUpsertResults2.
     */
    public final void notifyMessagesAdded(ChannelEventType collectionEventSource, List messages, boolean checkState) {
        Logger2.dev("source: " + collectionEventSource + ", messages: " + messages.size());

        if (((Collection) messages).isEmpty()) return;

        if (!isInitialized()) {
            if (!getLifecycle().initializeStarted$sendbird_release()) return;
            if (!isPendingLocalSource(collectionEventSource)) return;
            Logger2.dev("init started. local source: " + collectionEventSource);
        }

        // Changes each message in place to match params.messagePayloadFilter before the listener
        // sees it, so callers' objects are altered too.
        for (Object msg : messages) {
            ((BaseMessage2) msg).applyPayloadFilter(params.messagePayloadFilter);
        }

        BaseChannel channel = this.channel;
        CallbackHandler callbackHandler = this.callbackHandler;

        // The channel and handler are read into locals first, so the queued update uses the values
        // current at this moment.
        TaskRunner.run(new MessageListUpdater(channel, collectionEventSource, messages, 0), callbackHandler);

        if (checkState) {
            isPendingLocalSource(collectionEventSource);
        }
    }

    /**
     * Same gating as notifyMessagesAdded, but the MessageListUpdater uses mode 1. Deleted messages
     * are not run through the payload filter.
     */
    public final void notifyMessagesDeleted(ChannelEventType collectionEventSource, List messages, boolean checkState) {
        Logger2.dev("source: " + collectionEventSource + ", messages: " + messages.size());

        if (((Collection) messages).isEmpty()) return;

        if (!isInitialized()) {
            if (!getLifecycle().initializeStarted$sendbird_release()) return;
            if (!isPendingLocalSource(collectionEventSource)) return;
            Logger2.dev("init started. local source: " + collectionEventSource);
        }
        BaseChannel channel = this.channel;
        CallbackHandler callbackHandler = this.callbackHandler;
        TaskRunner.run(new MessageListUpdater(channel, collectionEventSource, messages, 1), callbackHandler);

        if (checkState) {
            isPendingLocalSource(collectionEventSource);
        }
    }

    /**
     * Same gating and payload filtering as notifyMessagesAdded, dispatched with MessageListUpdater
     * mode 2.
     */
    public final void notifyMessagesUpdated(@NonNull ChannelEventType collectionEventSource, @NonNull List messages, boolean checkState) {
        Logger2.dev("source: " + collectionEventSource + ", messages: " + messages.size());

        if (((Collection) messages).isEmpty()) return;

        if (!isInitialized()) {
            if (!getLifecycle().initializeStarted$sendbird_release()) return;
            if (!isPendingLocalSource(collectionEventSource)) return;
            Logger2.dev("init started. local source: " + collectionEventSource);
        }

        for (Object msg : messages) {
            ((BaseMessage2) msg).applyPayloadFilter(params.messagePayloadFilter);
        }

        BaseChannel channel = this.channel;
        CallbackHandler callbackHandler = this.callbackHandler;
        TaskRunner.run(new MessageListUpdater(channel, collectionEventSource, messages, 2), callbackHandler);

        if (checkState) {
            isPendingLocalSource(collectionEventSource);
        }
    }

    /**
     * Passes the request to the channel database's backSync together with a
     * MessageChangelogHandler (mode 1) bound to this collection.
     */
    public final void runBackSync(BackSyncRequest request) {
        Logger2.debug("runBackSync: " + request);
        collectionManager.getChannelDb().backSync.run(request, new MessageChangelogHandler(this, 1));
    }

    /**
     * Safe to call with no timer. Cancels with true and clears the field, so a later
     * createTimeoutScheduler starts fresh.
     */
    public final void stopTimeoutScheduler() {
        Logger2.debug("stopTimeoutScheduler. " + timeoutScheduler);

        TimeoutScheduler timeoutScheduler = this.timeoutScheduler;
        if (timeoutScheduler != null) {
            timeoutScheduler.cancel(true);
        }
        this.timeoutScheduler = null;
    }

    /**
     * Rechecks whether older messages exist when hasPrevious is false but marked uncertain by
     * isUnsafe. The check is one blocking request for a single message older than the oldest
     * cached one.
     */
    public final void confirmHasPrevious2() {
        StringBuilder sb = new StringBuilder("confirmHasPrevious(). hasPrevious: ").append(hasPrevious).append(", isUnsafe: ").append(isUnsafe).append(", cachedMessages.oldestMessage=");
        BaseMessage2 oldestForLog = this.sortedMessages.oldest();
        Logger2.dev(sb.append(oldestForLog != null ? oldestForLog.describe() : null).toString());

        if (!this.hasPrevious && this.isUnsafe) {

            BaseMessage2 cachedMessages_oldestMessage = this.sortedMessages.oldest();
            // An empty cache gives no timestamp to query before, so the flags stay as they are.
            if (cachedMessages_oldestMessage == null) {
                return;
            }

            BaseChannel baseChannel;

            try {
                // lets the checked exception of the call below be caught
                if (false) {
                    throw (SendbirdException) null;
                }

                // A failed or null channel lookup leaves hasPrevious and isUnsafe unchanged, so a
                // later call tries again.
                baseChannel = this.collectionManager.getChannel(this.channel.getType(), true, this.channel.getUrl(), true);

            } catch (SendbirdException e) {
                Logger2.dev("get channel failed: " + e);
                return;
            }

            if (baseChannel == null) {
                return;
            }

            try {
                // lets the checked exception of the call below be caught
                if (false) {
                    throw (SendbirdException) null;
                }

                FileMessageSender loader = this.messageLoader;

                // The copy asks for exactly one message before the anchor, excludes the anchor
                // itself, and leaves params unchanged. Example: oldest cached createdAt 1000 asks
                // for one message older than 1000.
                MessageListParams listParams = params.duplicate();
                listParams.previousResultSize = 1;
                listParams.nextResultSize = 0;
                listParams.inclusive = false;

                // Any message returned means older history exists, so hasPrevious becomes true. An
                // empty result confirms false.
                this.hasPrevious = CollectionUtils.firstOrNull(loader.getMessages(baseChannel,
                        new Failure(cachedMessages_oldestMessage.createdAt), listParams, false, false).messages) != null;
                // Cleared only on success. If either catch below runs, isUnsafe stays true so the
                // check can run again.
                this.isUnsafe = false;
                Logger2.dev("confirmHasPrevious() done. hasPrevious=" + this.hasPrevious);

            } catch (SendbirdException e2) {
                Logger2.dev("confirmHasPrevious() api exception. " + e2);
            } catch (Throwable e2) {
                Logger2.dev("confirmHasPrevious() exception. " + e2);
            }

        }
    }

    /**
     * Records one local-cache stat tagged with the channel URL, limit, cache max size, current
     * sync status, session counter and this collection's uuid.
     */
    public final void appendLocalCacheEventStat2(SyncType syncType, LocalCacheEventType localCacheEventType) {
        Logger2.dev("appendLocalCacheEventStat(measuredOn: " + syncType + ", event: " + localCacheEventType + ")");

        CacheSyncStatus status;
        LocalCacheEventStat stat = new LocalCacheEventStat(
                channel.getUrl(),
                limit,
                syncType,
                localCacheEventType,
                context.options.localCacheOptions.maxSize,
                (status = syncStatus) != null ? status.name() : null,
                context.sessionCounter.get(),
                uuid);

        statsCollector.append(stat);

    }

    /**
     * Replaces any running mute timer with a new one. The new timer runs work built from the
     * handler once the mute duration plus a one-second margin has passed.
     */
    public final void createTimeoutScheduler(long timeout, @NonNull MessageChangelogHandler handler) {
        Logger2.debug(ComposeSurfaceHelper.newBuilder("createTimeoutScheduler. timeout: ", timeout, ", previous: ").append(this.timeoutScheduler).toString());
        TimeoutScheduler oldTimeout = this.timeoutScheduler;
        if (oldTimeout != null) {
            oldTimeout.cancel(true);
        }

        // Both timing arguments are timeout + 1000. Example: a 5000 ms mute gives 6000 for each.
        TimeoutScheduler scheduler = new TimeoutScheduler("bmc-auh", timeout + 1000, timeout + 1000, false, new androidx.fragment.app.f_2(5, this, handler), null);

        scheduler.start();
        this.timeoutScheduler = scheduler;
    }

    /**
     * Public teardown; it passes keepTask false, so the final ChannelTask in dispose3 always runs
     * for this path.
     */
    public final void dispose4() {
        Logger2.info(">> " + getClassName() + "::dispose()");
        dispose3(false);
    }

    /**
     * True only for the four local-message sources. The notify methods use this as the only kind
     * of event let through while initialization has started but not finished.
     */
    public static boolean isPendingLocalSource(ChannelEventType source) {
        return com.bumptech.glide.c_2.R1(new ChannelEventType[]{ChannelEventType.LOCAL_MESSAGE_PENDING_CREATED, ChannelEventType.LOCAL_MESSAGE_FAILED, ChannelEventType.LOCAL_MESSAGE_CANCELED, ChannelEventType.LOCAL_MESSAGE_RESEND_STARTED}).contains(source);
    }

    /**
     * Sorts each message into ADD, UPDATE, DELETE or NONE against params and the cached range, and
     * applies the result to sortedMessages. It returns the non-NONE groups, so the cache and the
     * returned result always match.
     */
    public final MessageChangeResult buildChangeResult(ChannelEventType collectionEventSource, List messages) {
        Logger2.dev("source: " + collectionEventSource + ", messages: " + messages.size());
        Iterable messages2 = messages;
        LinkedHashMap grouped = new LinkedHashMap();
        Iterator iterator = messages2.iterator();
        while (iterator.hasNext() != false) {

            BaseMessage2 msg = (BaseMessage2) iterator.next();

            ChangeType changeType = ChangeType.NONE;

            boolean isContainedInMessageParams = this.params.matches(msg);
            MessageCache sortedMessages = this.sortedMessages;
            boolean empty;
            synchronized (sortedMessages) {
                empty = sortedMessages.messages.isEmpty();
            }
            // With nothing cached there is no range to compare with, so every message matching
            // params is added and the others are ignored.
            if (empty) {
                if (isContainedInMessageParams) {
                    changeType = ChangeType.ADD;
                }
            } else {
                MessageCache sortedMessages2 = this.sortedMessages;
                boolean contains;
                synchronized (sortedMessages2) {
                    contains = sortedMessages2.messages.contains(msg);
                }
                Logger2.dev("++ contains = " + contains + ", belongsTo = " + isContainedInMessageParams);

                if (isContainedInMessageParams) {
                    long messageTimeStamp = msg.createdAt;
                    BaseMessage2 oldestMessage = sortedMessages.oldest();

                    // Fallbacks are used only when the cache has no oldest or latest message.
                    long oldestTs = oldestMessage != null ? oldestMessage.createdAt : this.oldestTsFallback.get();
                    BaseMessage2 latestMessage = sortedMessages.latest();

                    long latestTs = latestMessage != null ? latestMessage.createdAt : this.latestTsFallback.get();


                    // A matching message is in view when it lies inside the cached range, or past
                    // an end with nothing more beyond it. Example: cached 100..200, message at 250
                    // with hasNext false is in view; with hasNext true it belongs to an unloaded
                    // gap.
                    boolean belongsToCachedSet = oldestTs <= messageTimeStamp && messageTimeStamp <= latestTs
                            || messageTimeStamp <= oldestTs && !this.hasPrevious
                            || messageTimeStamp >= latestTs && !this.hasNext;

                    StringBuilder sb = new StringBuilder("shouldAddMessageToView(). message: ").append(msg.describe()).append(", oldestMessage: ");
                    oldestMessage = sortedMessages.oldest();
                    Logger2.dev(sb.append(oldestMessage != null ? oldestMessage.describe() : null).append(", oldest/latestTs: [").append(oldestTs).append('/').append(latestTs).append("], shouldAdd: ").append(belongsToCachedSet).toString());

                    if (belongsToCachedSet) {
                        if (contains) {
                            changeType = ChangeType.UPDATE;
                        } else {
                            changeType = ChangeType.ADD;
                        }
                    } else if (contains) {
                        changeType = ChangeType.DELETE;
                    } else {
                        changeType = ChangeType.NONE;
                    }
                } else if (contains) {
                    changeType = ChangeType.DELETE;
                }
            }

            // The LinkedHashMap groups messages by change type in first-seen order. NONE messages
            // are collected but never returned.
            List list = (List) grouped.get(changeType);

            if (list == null) {
                list = new ArrayList();
                grouped.put(changeType, list);
            }

            list.add(msg);
        }
        List list2Add = (List) grouped.get(ChangeType.ADD);

        if (list2Add == null) {
            list2Add = EmptyLists.INSTANCE;
        }

        List list2Update = (List) grouped.get(ChangeType.UPDATE);

        // Copied into a mutable list because child messages may be appended below.
        ArrayList modifiableList = list2Update != null ? CollectionUtils.copyToArrayList((Collection) list2Update) : new ArrayList();

        List deleteList = (List) grouped.get(ChangeType.DELETE);
        if (deleteList == null) {
            deleteList = EmptyLists.INSTANCE;
        }

        MessageListParams listParams = this.params;
        // With replies shown and the payload filter on, cached child messages of an incoming
        // parent must also be reported as updated. This is so the parent data they carry is
        // refreshed in the view.
        if (listParams.replyType != ReplyType.NONE && listParams.messagePayloadFilter.enabled) {
            Iterable rawList = messages2;
            Collection destination = new ArrayList();

            Iterator it2 = rawList.iterator();
            while (it2.hasNext()) {

                BaseMessage2 message = (BaseMessage2) it2.next();
                if (message.hasChildren()) {
                    destination.add(message);
                }
            }
            List children = (List) destination;

            List list = new ArrayList();

            Iterator it = children.iterator();
            while (it.hasNext()) {

                BaseMessage2 obj = (BaseMessage2) it.next();
                // vvv updateParentMessageInChildMessages vvv
                BaseMessage2 parentMessage = obj;

                Logger2.dev(this.getClassName() + "::updateParentMessageInChildMessages(). parentMessage: " + parentMessage.messageId);

                // Narrows the cache with MessageMatcher, then keeps only messages whose isChildOf
                // returns true for this parent.
                ArrayList findResult = this.sortedMessages.find(new MessageMatcher(0, parentMessage));

                ArrayList destination2 = new ArrayList();
                Iterator iterator2 = findResult.iterator();
                while (iterator2.hasNext() != false) {

                    Object element = iterator2.next();
                    if (((BaseMessage2) element).isChildOf(parentMessage)) {
                        destination2.add(element);
                    }

                }
                List filteredList = destination2;


                ListSorter2.appendAll(filteredList, list);

            }
            List updatedChildren = (List) list;
            modifiableList.addAll(updatedChildren);
        }

        // Changes are applied in order add, upsert, remove. Additions go through addMessages; the
        // upserts and removals lock the cache themselves.
        this.sortedMessages.addMessages(list2Add);
        MessageCache sortedSet = sortedMessages;

        synchronized (sortedSet) {
            iterator = modifiableList.iterator();
            while (iterator.hasNext() != false) {
                Object element = iterator.next();
                sortedSet.upsert((BaseMessage2) element);
            }

        }
        sortedSet = sortedMessages;
        synchronized (sortedSet) {
            sortedSet.messages.removeAll((Collection) deleteList);
        }
        // The updated list includes any child messages added above, so callers see them as updates
        // even though they were not in the input.
        return new MessageChangeResult(collectionEventSource, list2Add, modifiableList, deleteList);
    }

    /**
     * Tears everything down under lock: base cleanup, timer, listener, the four queues and both
     * repository syncs. The ChannelTask at the end runs only when keepTask is false.
     */
    @Override
    public final void dispose3(boolean keepTask) {
        synchronized (this.lock) {
            // Read before super.dispose3 changes the lifecycle, so ChannelTask learns whether
            // initialization had finished.
            boolean hasBeenInitialized = getLifecycle().initializeDone$sendbird_release();
            Logger2.dev(">> " + getClassName() + "::cleanUp(" + keepTask + "). hasBeenInitialized: " + hasBeenInitialized);
            super.dispose3(keepTask);
            stopTimeoutScheduler();
            // Clearing the handler makes notifyCacheUpsertResults2 drop any later results.
            this.callbackHandler = null;

            this.workExecutor.shutdownNow();
            this.nextGapExecutor.shutdownNow();
            this.prevGapExecutor.shutdownNow();
            this.hitGapExecutor.shutdownNow();

            MessageRepository messageRepository = this.messageRepository;
            Logger2.debug(">> MessageRepository::dispose()");
            // Each sync runner is stopped, its field is set to null, and its executor is shut
            // down, so no repository sync keeps running after disposal.
            SyncRunner primarySync = messageRepository.primarySync;
            if (primarySync != null) {
                primarySync.stop();
            }
            SyncRunner primarySyncAgain = messageRepository.primarySync;
            if (primarySyncAgain != null) {
                primarySyncAgain.stop();
            }
            messageRepository.primarySync = null;
            messageRepository.primaryExecutor.shutdownNow();
            SyncRunner secondarySync = messageRepository.secondarySync;
            if (secondarySync != null) {
                secondarySync.stop();
            }
            SyncRunner secondarySyncAgain = messageRepository.secondarySync;
            if (secondarySyncAgain != null) {
                secondarySyncAgain.stop();
            }
            messageRepository.secondarySync = null;
            messageRepository.secondaryExecutor.shutdownNow();

            // Both flags are false after disposal, so canFetchPrevious and prefetch in
            // fillNextGap2 stop for this instance.
            this.hasNext = false;
            this.hasPrevious = false;

            if (!keepTask) {
                // A new single-thread executor runs the ChannelTask off the caller's thread.
                // shutdown() lets that task finish but accepts no more work.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                com.bumptech.glide.c_2.T1(executor, new ChannelTask(this, hasBeenInitialized));
                executor.shutdown();
            }
        }
    }

    /**
     * A new message is processed only when the window reaches the newest end (hasNext false).
     * Otherwise it lies beyond the loaded range and is left for gap filling.
     */
    @Override
    public final void onMessageReceived(@NonNull ChannelEventType collectionEventSource, @NonNull BaseChannel channel, BaseMessage2 message2) {
        Logger2.info(">> " + getClassName() + "::onMessageAdded(" + collectionEventSource + ", " + channel.getUrl() + ", " + message2.describe() + "). currentChannel: " + this.channel.getUrl() + ", hasNext: " + this.hasNext);

        if (isCurrentChannel(channel.getUrl())) {
            if (!this.hasNext) {
                MessageChangeResult changeResult = buildChangeResult(collectionEventSource, AppUtilsKt.singletonListOf(message2));
                notifyCacheUpsertResults2(changeResult);
            }
        }
    }

    /**
     * Updated messages for this channel are all sorted by buildChangeResult. Depending on the
     * cached range they can become adds, updates or deletes.
     */
    @Override
    public final void onMessageUpdated2(@NonNull ChannelEventType collectionEventSource, @NonNull BaseChannel channel, List messages) {
        StringBuilder sb = new StringBuilder(">> ").append(this.getClassName()).append("::onMessageUpdated(").append(collectionEventSource).append(", ").append(channel.getUrl()).append(", ");
        Iterable messageItems = messages;
        Collection descriptions = new ArrayList(CollectionUtilsKt.sizeOrDefault(messageItems, 10));
        for (Object item : messageItems) {
            descriptions.add(((BaseMessage2) item).describe());
        }
        Logger2.debug(sb.append((List) descriptions).append("). currentChannel: ").append(this.channel.getUrl()).toString());

        if (isCurrentChannel(channel.getUrl())) {
            notifyCacheUpsertResults2(buildChangeResult(collectionEventSource, messages));
        }
    }

    /**
     * Removes the first cached message with the given id under the cache lock, and notifies only
     * if one was found. Unknown ids do nothing.
     */
    @Override
    public final void onMessageDeleted2(@NonNull ChannelEventType collectionEventSource, @NonNull BaseChannel channel, long messageId) {
        Logger2.debug(">> " + getClassName() + "::onMessageDeleted(" + collectionEventSource + ", " + channel.getUrl() + ", " + messageId + "). currentChannel: " + this.channel.getUrl());

        if (isCurrentChannel(channel.getUrl())) {

            BaseMessage2 removed = null;

            MessageCache cache = sortedMessages;

            synchronized (cache) {

                Iterator it = cache.messages.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Object element = it.next();
                    if (((BaseMessage2) element).messageId == messageId) {
                        BaseMessage2 msg = (BaseMessage2) element;
                        cache.messages.remove(msg);
                        removed = msg;
                        break;
                    }
                }
            }

            if (removed != null) {
                // checkState is true here, unlike the calls from notifyCacheUpsertResults2.
                notifyMessagesDeleted(collectionEventSource, AppUtilsKt.singletonListOf(removed), true);
            }
        }
    }

    @Override
    public final void onChannelDeleted2(@NonNull ChannelEventType collectionEventSource, @Nullable AppUtilsKt eventDetail, @NonNull String channelUrl, @NonNull ChannelType channelType) {
        Logger2.debug(">> " + getClassName() + "::onChannelDeleted() source=" + collectionEventSource + ", detail=" + eventDetail);

        boolean matches = isCurrentChannel(channelUrl);

        // The mute timer is stopped before the deletion is handled, because a removed channel has
        // no mute to expire.
        if (matches) {
            stopTimeoutScheduler();
            handleChannelDeleted(collectionEventSource, eventDetail, channelUrl);
        }
    }

    @Override
    public final void onChannelUpdated(@NonNull ChannelEventType collectionEventSource, @Nullable AppUtilsKt eventDetail, @NonNull BaseChannel channel) {
        Logger2.debug(">> " + getClassName() + "::onChannelUpdated() source=" + collectionEventSource + ", detail: " + eventDetail);
        boolean matches = isCurrentChannel(channel.getUrl());

        if (matches) {
            notifyChannelUpdated(collectionEventSource, eventDetail);
        }
    }

    /**
     * Only the first channel in the list with this collection's URL triggers a single channel
     * update with the reaction category; the loop then ends.
     */
    @Override
    public final void onChannelsUpdated(@NonNull ChannelEventType collectionEventSource, @NonNull List channels) {
        ChannelEventCategory category = ChannelEventCategory.categoryReaction;

        Logger2.debug(">> " + getClassName() + "::onChannelsUpdated() source=" + collectionEventSource + ", detail: " + category);

        Iterator it = channels.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object obj = it.next();

            BaseChannel groupChannel = (BaseChannel) obj;

            boolean channelUrl = isCurrentChannel(groupChannel.getUrl());

            if (channelUrl) {
                BaseChannel channel = (BaseChannel) obj;

                if (channel != null) {

                    notifyChannelUpdated(collectionEventSource, category);

                    return;
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Leaving the channel is handled exactly like the channel being deleted.
     */
    @Override
    public final void onUserHasLeft(@NonNull ChannelEventType collectionEventSource, @Nullable AppUtilsKt eventDetail, @NonNull BaseChannel channel) {
        onChannelDeleted2(collectionEventSource, eventDetail, channel.getUrl(), channel.getType());
    }

    /**
     * Only the mute timer is stopped; the cache and flags stay as they are.
     */
    @Override
    public final void onCacheChanged(boolean isForegroundUpsert) {
        Logger2.info(">> BaseMessageCollection::onDisconnected(), logout: " + isForegroundUpsert);
        stopTimeoutScheduler();
    }

    @Override
    public final void onMuted(@Nullable MuteRestrictionInfo mutedState) {
        Logger2.debug("onCurrentUserMuteChanged. restrictionInfo: " + mutedState);

        // A null restriction, or a duration of zero or less, means no mute to time out, so any
        // running timer is cancelled instead.
        boolean matches = (mutedState == null
                || mutedState.durationMillis <= 0);

        if (matches) {
            stopTimeoutScheduler();

            return;
        }

        // A positive duration starts a timer that runs a MessageChangelogHandler in mode 0 when it
        // fires.
        createTimeoutScheduler(mutedState.durationMillis, new MessageChangelogHandler(this, 0));
    }

    /**
     * Only group channels are checked; otherwise the expected state and channel are handed to a
     * PollEventTask (mode 5) on workExecutor.
     */
    public final void checkMuted(@Nullable MuteState expectedMutedState) {
        Logger2.debug("checkMuted. expectedMutedState: " + expectedMutedState);

        BaseChannel channel = this.channel;
        if ((!(channel instanceof GroupChannel))) {
            return;
        }
        com.bumptech.glide.c_2.U1(workExecutor, new PollEventTask(this, expectedMutedState, channel, 5));
    }

    @Override
    public final void onAuthErrored(boolean isClientBusy) {
        Logger2.info(">> BaseMessageCollection::onAuthenticating(), fromReconnect" + isClientBusy);
    }

    /**
     * Called after authentication. Without prefetchOnReconnect, hasNext is set true because newer
     * messages may have arrived while disconnected.
     */
    @Override
    public final void onStart() {
        Logger2.info(">> BaseMessageCollection::onAuthenticated()");

        Logger2.debug("prefetchMessagesOnReconnect: " + this.prefetchOnReconnect + ", hasNext: " + hasNext);
        if (!this.prefetchOnReconnect) {
            this.hasNext = true;
        }
        // The gap check is queued only for an initialized collection. Before that,
        // startCollection's own loading covers it.
        if (isInitialized()) {
            com.bumptech.glide.c_2.U1(workExecutor, new GapCheckTask(this, 0));
        }
    }
}
