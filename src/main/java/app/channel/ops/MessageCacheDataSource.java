/*
 * Caches a client's unsent messages in memory, in two maps keyed by channel URL: one for PENDING
 * messages and one for FAILED ones. Database reads and writes are wrapped in task objects and run
 * through the inherited runOnCache and runInTransaction, each given a fallback-style first
 * argument. setConnected fills the maps from the database through LoadLocalMessagesTask. Incoming
 * messages pass through updateMemoryCache, then upsertCacheEntry, then removeFromCache, and each
 * yields a MessageUpsertResult describing the status change. The lock guards the maps in every
 * public method here that reads or changes them directly.
 */
package app.channel.ops;

import app.cache.query.MessageListParams;
import app.channel.BaseChannel;
import app.channel.ChannelSerializer;
import app.codec.MessageCodecTask;
import app.core2.AppContext;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.message.MessageStatus;
import app.message.ReadStatus;
import cache.AbstractCache;
import db.Database;
import event.ReceiptParser;
import poll.MessageHandler;
import poll.MessageListHandler;
import request.MultiHandler;
import storage.disk.ThreadInfoEvent;
import task.SimpleDbTask;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class MessageCacheDataSource extends AbstractCache implements ChannelCacheStore {
    public final AppContext context;
    public final CacheSource cacheSource;
    /**
     * Maps a channel URL to the FAILED messages cached for it, kept in insertion order.
     */
    public final LinkedHashMap failedMessages;
    /**
     * Held while the two maps are read or changed; removeFromCache and upsertCacheEntry expect
     * their caller to hold it.
     */
    public final ReentrantLock lock;
    /**
     * Maps a channel URL to the PENDING messages cached for it, kept in insertion order.
     */
    public final LinkedHashMap pendingMessages;

    public MessageCacheDataSource(AppContext appContext, CacheSource cacheSource) {
        super(appContext, cacheSource);
        this.context = appContext;
        this.cacheSource = cacheSource;
        this.pendingMessages = new LinkedHashMap();
        this.failedMessages = new LinkedHashMap();
        this.lock = new ReentrantLock();
    }

    /**
     * Runs ChannelUrlTask with selector 0 in a transaction and reads the result as a Number,
     * matching the 0 passed as the first argument.
     */
    @Override
    public final int countMessages(long j, String str) {
        fp.a_2.u(str, "channelUrl");
        Logger2.dev(">> MessageDataSource::deleteAllBefore(), messageOffset = " + j);
        return ((Number) runInTransaction(0, false, new ChannelUrlTask(j, str, 0))).intValue();
    }

    /**
     * Runs the count task on the cache with 0 as the second argument, then logs the count and
     * returns it.
     */
    @Override
    public final int countByParams(String str, MessageStatus messageStatus) {
        fp.a_2.u(str, "channelUrl");
        Number number = (Number) runOnCache(new androidx.fragment.app.f_2(6, str, messageStatus), (Object) 0);
        int intValue = number.intValue();
        Logger2.dev(">> MessageDataSource::getMessageCount(). channelUrl: " + str + ", sendingStatus: " + messageStatus + ", count: " + intValue);
        return number.intValue();
    }

    /**
     * Writes the message through MessageCodecTask in a transaction, then removes its cached copy
     * under the lock. A message is looked up in pending first, then failed.
     */
    @Override
    public final void saveMessage(BaseMessage2 baseMessage2) {
        Logger2.dev(">> MessageDataSource::cancelMessage(), requestId = " + baseMessage2.getRequestId());
        runInTransaction(vo.t_2.a, false, new MessageCodecTask(2, baseMessage2));
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            removeFromCache(baseMessage2);
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Runs a task for the channel and thread event on the cache and returns the resulting message,
     * with null passed as the second argument.
     */
    @Override
    public final BaseMessage2 loadMessage(String str, ThreadInfoEvent threadInfoEvent) {
        fp.a_2.u(str, "channelUrl");
        fp.a_2.u(threadInfoEvent, "event");
        Logger2.dev(">> MessageDataSource::updateThreadInfo()");
        return (BaseMessage2) runOnCache(new androidx.fragment.app.f_2(3, str, threadInfoEvent), (Object) null);
    }

    /**
     * Only pending messages are returned; failed ones are not included. The list is built from the
     * map values while the lock is held.
     */
    @Override
    public final List loadAllMessages() {
        Logger2.dev(">> MessageDataSource::loadAllPendingMessages()");
        // When the context is disabled, the shared vo.t_2.a value is returned and the cache is not
        // touched.
        if (this.context.isDisabled()) {
            return vo.t_2.a;
        }
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            return fp.b_2.j0((Iterable) this.pendingMessages.values());
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Runs ChannelTask with the channel URL, timestamp and read status on the cache and unboxes
     * the result, with false passed as the second argument.
     */
    @Override
    public final boolean updateMessageStatus(String str, long j, ReadStatus readStatus) {
        fp.a_2.u(str, "channelUrl");
        fp.a_2.u(readStatus, "messageStatus");
        Logger2.dev(">> MessageDataSource::updateAllNotificationMessageStatusBefore(), channelUrl=" + str + ", timestamp = " + j);
        return ((Boolean) runOnCache(new ChannelTask(str, j, readStatus), (Object) Boolean.FALSE)).booleanValue();
    }

    @Override
    public final AppContext getContext() {
        return this.context;
    }

    /**
     * Assumes the cache source is a DbDataSource; any other CacheSource fails this cast.
     */
    @Override
    public final Database getMessageDb() {
        return ((DbDataSource) this.cacheSource).messageDao;
    }

    @Override
    public final CacheSource getCacheSource() {
        return this.cacheSource;
    }

    @Override
    public final List loadMessagesForChannel(BaseChannel baseChannel) {
        fp.a_2.u(baseChannel, "channel");
        Logger2.dev(">> MessageDataSource::loadPendingMessages(). channel: " + baseChannel.getUrl());
        // When the context is disabled, the cache is not read at all.
        if (this.context.isDisabled()) {
            return vo.t_2.a;
        }
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // A copy of the stored list is returned, so later upserts and removals do not change
            // the list the caller holds.
            List list = (List) this.pendingMessages.get(baseChannel.getUrl());
            return list == null ? vo.t_2.a : new ArrayList(list);
        } finally {
            reentrantLock.unlock();
        }
    }

    // Removes the cached message with the same request id, looking in the pending messages first.
    public final BaseMessage2 removeFromCache(BaseMessage2 baseMessage2) {
        Object obj;
        // Callers must hold the lock. Only the first entry with a matching request id is removed,
        // and the search stops there, so a message present in both maps loses only its pending
        // copy.
        List list = (List) this.pendingMessages.get(baseMessage2.channelUrl);
        Object obj2 = null;
        if (list != null) {
            String requestId = baseMessage2.getRequestId();
            Iterator it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                obj = it.next();
                if (fp.a_2.k(((BaseMessage2) obj).getRequestId(), requestId)) {
                    break;
                }
            }
            BaseMessage2 baseMessage22 = (BaseMessage2) obj;
            if (baseMessage22 != null) {
                // Removes the entry from the stored list in place. A list that becomes empty stays
                // in the map under its URL.
                it.remove();
                return baseMessage22;
            }
        }
        List list2 = (List) this.failedMessages.get(baseMessage2.channelUrl);
        if (list2 != null) {
            String requestId2 = baseMessage2.getRequestId();
            Iterator it2 = list2.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next = it2.next();
                if (fp.a_2.k(((BaseMessage2) next).getRequestId(), requestId2)) {
                    obj2 = next;
                    break;
                }
            }
            BaseMessage2 baseMessage23 = (BaseMessage2) obj2;
            if (baseMessage23 != null) {
                it2.remove();
                return baseMessage23;
            }
        }
        // Null when the channel has no lists or no entry matches the request id.
        return null;
    }

    /**
     * Loads both maps from the database through LoadLocalMessagesTask, passing z as its
     * autoResendEnabled flag.
     */
    @Override
    public final void setConnected(boolean z) {
        Logger2.dev(">> MessageDataSource::loadAllLocalMessages() autoResendEnabled=" + z);
        runOnCache(new LoadLocalMessagesTask(z, this), (Object) null);
    }

    /**
     * Runs ChannelTask with the timestamp, channel and params on the cache, with vo.t_2.a passed
     * as the second argument.
     */
    @Override
    public final List loadMessagesByParams(long j, BaseChannel baseChannel, MessageListParams messageListParams) {
        fp.a_2.u(baseChannel, "channel");
        fp.a_2.u(messageListParams, "params");
        Logger2.dev(">> MessageDataSource::loadMessages(). ts: " + j + ", channel: " + baseChannel.getUrl() + ", params: " + messageListParams);
        return (List) runOnCache(new ChannelTask(j, baseChannel, messageListParams), (Object) vo.t_2.a);
    }

    @Override
    public final void saveReadStatus(String str, MessageHandler messageHandler) {
        fp.a_2.u(str, "channelUrl");
        Logger2.dev(">> MessageDataSource::updatePollUpdateEventToMessage(). channelUrl: " + str + ", pollUpdateEvent: " + messageHandler);
        runOnCache(new androidx.fragment.app.f_2(2, str, messageHandler), (Object) null);
    }

    /**
     * Empties only the two in-memory maps; no database task runs here.
     */
    @Override
    public final void clearAll() {
        Logger2.dev(">> MessageDataSource::clearMemoryCache()");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            this.failedMessages.clear();
            this.pendingMessages.clear();
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void saveDeliveryStatus(String str, MessageListHandler messageListHandler) {
        fp.a_2.u(str, "channelUrl");
        Logger2.dev(">> MessageDataSource::updatePollVoteEventToMessage(). channelUrl: " + str + ", pollVoteEvent: " + messageListHandler);
        runOnCache(new androidx.fragment.app.f_2(0, str, messageListHandler), (Object) null);
    }

    /**
     * Runs SimpleDbTask(2) in a transaction; this is the only call in the class that passes true
     * as runInTransaction's second argument.
     */
    @Override
    public final boolean isReady() {
        Logger2.dev(">> MessageDataSource::clearDb()");
        return ((Boolean) runInTransaction(Boolean.TRUE, true, new SimpleDbTask(2))).booleanValue();
    }

    /**
     * Runs MessageIdsTask with selector 1 on the cache and discards the result; countMessageIds
     * uses selector 0 in a transaction instead.
     */
    @Override
    public final void deleteMessages(String str, List list) {
        fp.a_2.u(str, "channelUrl");
        fp.a_2.u(list, "polls");
        Logger2.dev(">> MessageDataSource::updatePollToMessage(). channelUrl: " + str + ", polls: " + list);
        runOnCache(new MessageIdsTask(1, str, list), (Object) null);
    }

    @Override
    public final boolean isOpen() {
        return ((Boolean) runInTransaction(Boolean.FALSE, false, new SimpleDbTask(3))).booleanValue();
    }

    @Override
    public final int countMessageIds(String str, List list) {
        fp.a_2.u(str, "channelUrl");
        fp.a_2.u(list, "messageIds");
        Logger2.dev(">> MessageDataSource::deleteAllByIds(). ids: " + list.size());
        return ((Number) runInTransaction(0, false, new MessageIdsTask(0, str, list))).intValue();
    }

    /**
     * Drops every listed channel's pending and failed entries from memory under the lock. It then
     * runs the database task after releasing the lock, so memory is cleared whatever the database
     * step yields.
     */
    @Override
    public final uo.h_2 loadPolls(List list, MessageStatus messageStatus) {
        Logger2.dev(">> MessageDataSource::deleteMessagesOfChannels(): " + list.size() + ", sendingStatus: " + messageStatus);
        Logger2.dev(">> MessageDataSource::clearMemoryCache(), channels: " + list.size());
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String str = (String) it.next();
                this.pendingMessages.remove(str);
                this.failedMessages.remove(str);
            }
        } finally {
            reentrantLock.unlock();
        }
        return (uo.h_2) runInTransaction(new uo.h_2(0, 0L), false, new androidx.fragment.app.f_2(1, list, messageStatus));
    }

    /**
     * For each input message, takes the object returned by MultiHandler.cloneMessage, marks it
     * FAILED with resendRequested false, and skips any null.
     */
    @Override
    public final List deletePolls(List list) {
        Logger2.dev(">> messages size: " + list.size());
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            ChannelSerializer channelSerializer = BaseMessage2.SERIALIZER;
            BaseMessage2 cloneMessage = MultiHandler.cloneMessage((BaseMessage2) next);
            if (cloneMessage != null) {
                cloneMessage.setSendingStatus(MessageStatus.FAILED);
                cloneMessage.resendRequested = false;
            } else {
                cloneMessage = null;
            }
            if (cloneMessage != null) {
                arrayList.add(cloneMessage);
            }
        }
        // Groups the prepared messages by channel URL in first-seen order; this map is what
        // MessageCodecTask(1, ...) writes in one transaction.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj : arrayList) {
            String str = ((BaseMessage2) obj).channelUrl;
            List arrayList2 = (List) linkedHashMap.get(str);
            if (arrayList2 == null) {
                arrayList2 = new ArrayList();
                linkedHashMap.put(str, arrayList2);
            }
            arrayList2.add(obj);
        }
        Boolean bool = Boolean.TRUE;
        Boolean bool2 = Boolean.FALSE;
        runInTransaction(bool, bool2, new MessageCodecTask(1, linkedHashMap));
        // Memory is updated after the database write. For example, a message cached as PENDING
        // comes back with type PENDING_TO_FAILED and moves to the failed map.
        return updateMemoryCache(arrayList);
    }

    @Override
    public final BaseMessage2 loadMessageByTime(long j, String str) {
        fp.a_2.u(str, "channelUrl");
        Logger2.dev(">> MessageDataSource::BaseMessage(), channelUrl: " + str + ", messageId = " + j);
        return (BaseMessage2) runOnCache(new ChannelUrlTask(j, str, 1), (Object) null);
    }

    @Override
    public final BaseMessage2 loadMessageByRequest(String str, ReceiptParser receiptParser) {
        fp.a_2.u(str, "channelUrl");
        fp.a_2.u(receiptParser, "event");
        Logger2.dev(">> MessageDataSource::updateReaction()");
        return (BaseMessage2) runOnCache(new androidx.fragment.app.f_2(5, str, receiptParser), (Object) null);
    }

    /**
     * Writes to the database only if the context is enabled and the channel's canWrite() is true;
     * otherwise z stays false.
     */
    @Override
    public final uo.h_2 loadMessageChunk(BaseChannel baseChannel, List list) {
        fp.a_2.u(baseChannel, "channel");
        fp.a_2.u(list, "messages");
        Logger2.dev(">> MessageDataSource::upsertMessages(), isMessageCacheSupported: " + baseChannel.canWrite());
        Logger2.dev(">> MessageDataSource::upsertDbCache(), isMessageCacheSupported: " + baseChannel.canWrite());
        boolean z = false;
        if (!this.context.isDisabled() && baseChannel.canWrite()) {
            z = ((Boolean) runOnCache(new androidx.fragment.app.f_2(4, baseChannel, list), (Object) Boolean.FALSE)).booleanValue();
        }
        // Memory is updated whether or not the database write ran.
        Iterable iterable = (Iterable) updateMemoryCache(list);
        ArrayList arrayList = new ArrayList();
        for (Object obj : iterable) {
            // Results of type NOTHING are dropped. For example, three messages (a new SUCCEEDED
            // one, a new PENDING one and a formerly pending one now SUCCEEDED) leave two results:
            // PENDING_CREATED and PENDING_TO_SUCCEEDED.
            if (((MessageUpsertResult) obj).type != MessageChangeType.NOTHING) {
                arrayList.add(obj);
            }
        }
        return new uo.h_2(Boolean.valueOf(z), (List) arrayList);
    }

    /**
     * Holds the lock for the whole batch, so the upserts of one call are not interleaved with
     * other locked cache operations. Returns one result per input message, in input order; an
     * empty input gives an empty list.
     */
    public final ArrayList updateMemoryCache(List list) {
        Logger2.dev(">> MessageDataSource::updateMemoryCache messages size: " + list.size());
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Iterable iterable = list;
            ArrayList arrayList = new ArrayList(fp.b_2.i0(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList.add(upsertCacheEntry((BaseMessage2) it.next()));
            }
            return arrayList;
        } finally {
            reentrantLock.unlock();
        }
    }

    // Files the message under its current sending status and reports how its status changed.
    public final MessageUpsertResult upsertCacheEntry(BaseMessage2 baseMessage2) {
        // Callers must hold the lock, and the message's sending status must be non-null, since a
        // switch on a null enum throws a NullPointerException.
        MessageChangeType messageChangeType;
        // The old entry is removed first, so an updated message is listed once and placed at the
        // end of its new list.
        BaseMessage2 removeFromCache = removeFromCache(baseMessage2);
        MessageStatus sendingStatus = baseMessage2.getSendingStatus();
        String str = baseMessage2.channelUrl;
        switch (sendingStatus) {
            case FAILED: {
                LinkedHashMap linkedHashMap = this.failedMessages;
                List arrayList = (List) linkedHashMap.get(str);
                if (arrayList == null) {
                    arrayList = new ArrayList();
                    linkedHashMap.put(str, arrayList);
                }
                arrayList.add(baseMessage2);
                break;
            }
            case PENDING: {
                LinkedHashMap linkedHashMap2 = this.pendingMessages;
                List arrayList2 = (List) linkedHashMap2.get(str);
                if (arrayList2 == null) {
                    arrayList2 = new ArrayList();
                    linkedHashMap2.put(str, arrayList2);
                }
                arrayList2.add(baseMessage2);
                break;
            }
            // Any status other than FAILED or PENDING, such as SUCCEEDED, is not re-added, so that
            // message leaves the memory cache.
            default:
                break;
        }
        // Only a move between PENDING and FAILED, or from either to SUCCEEDED, counts as a change;
        // an unchanged status gives NOTHING. For example, a cached FAILED message upserted as
        // PENDING yields FAILED_TO_PENDING.
        if (removeFromCache != null) {
            switch (removeFromCache.getSendingStatus()) {
                case FAILED:
                    switch (baseMessage2.getSendingStatus()) {
                        case SUCCEEDED:
                            messageChangeType = MessageChangeType.FAILED_TO_SUCCEEDED;
                            break;
                        case PENDING:
                            messageChangeType = MessageChangeType.FAILED_TO_PENDING;
                            break;
                        default:
                            messageChangeType = MessageChangeType.NOTHING;
                            break;
                    }
                    break;
                case PENDING:
                    switch (baseMessage2.getSendingStatus()) {
                        case SUCCEEDED:
                            messageChangeType = MessageChangeType.PENDING_TO_SUCCEEDED;
                            break;
                        case FAILED:
                            messageChangeType = MessageChangeType.PENDING_TO_FAILED;
                            break;
                        default:
                            messageChangeType = MessageChangeType.NOTHING;
                            break;
                    }
                    break;
                default:
                    messageChangeType = MessageChangeType.NOTHING;
                    break;
            }
        } else {
            // With no cached entry, only a new PENDING message is reported, as PENDING_CREATED; a
            // new FAILED or SUCCEEDED message gives NOTHING.
            messageChangeType = baseMessage2.getSendingStatus() == MessageStatus.PENDING ? MessageChangeType.PENDING_CREATED : MessageChangeType.NOTHING;
        }
        return new MessageUpsertResult(removeFromCache, baseMessage2, messageChangeType);
    }
}
