/*
 * Keeps an in-memory map of channels keyed by URL in front of a database reached through the
 * runInDb and runInTransaction helpers, and decides whether each write goes to memory, the
 * database or both. fetchChannel and hasChannel try the map first and fall back to database tasks;
 * every insert into the map goes through upsertChannel2, which updates an existing cached instance
 * in place instead of replacing it. A single ReentrantLock serializes loading, creation and
 * upserts, and its reentrancy lets batch methods call per-channel ones while holding it. Listeners
 * and broadcasts go through a RunnerPool kept apart from the channels.
 */
package app.channel.ops;

import app.calendar2.AuthCredentials;
import app.channel.BaseChannel;
import app.channel.ChannelType;
import app.channel.FeedChannel;
import app.channel.GroupChannel;
import app.channel.OpenChannel;
import app.codec.UrlListTask;
import app.core2.AppContext;
import app.log.Logger2;
import app.message.BaseMessage2;
import androidx.navigation.compose.w_2;
import app.broadcast.ChannelKey;
import com.sendbird.android.exception.SendbirdException;

import base.BaseDataSource;

import checks.ParamChecks;

import collections.CollectionUtils;
import collections.EmptyListValue;

import dao.Dao;

import functions.TwoArgFunction;

import helpers.AsyncCallHelper;

import lifecycle.ListenerHolder;
import lifecycle.RunnerPool;

import net.JsonUtils;

import query.ChannelListQuery;

import request.MultiHandler;

import tasks.ChannelTableTask;

import app.async.CommonUtils;

import json.JsonObject2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class ChannelDataSourceImpl extends BaseDataSource implements ChannelDataSource, ListenerHolder {

    /**
     * Supplies dbEnabled, checked before lazy loads and channel writes, and shouldSkipCache, which
     * turns upsertChannel2 into a no-op.
     */
    public final AppContext dbContext;

    /**
     * Holds listeners, keyed ChunkResetHandler values and broadcast delivery rather than channels.
     */
    public final RunnerPool cacheStore;

    /**
     * Memory cache keyed by channel URL; upsertChannel2 is its only writer of entries, while
     * clearAll and upsertChannelsCount remove them.
     */
    public final ConcurrentHashMap<String, BaseChannel> channelMap;

    /**
     * Serializes load-then-insert, creation and upserts; being reentrant, it lets
     * applyChannelUpserts and getChannelsByType call upsertChannel3 and createChannel, which take
     * it again.
     */
    public final ReentrantLock lock;

    /**
     * Called with (type, JSON) by createChannel to build a channel when none exists; the result is
     * not put into channelMap there.
     */
    public final TwoArgFunction channelFactory;

    /**
     * Kept as a DbProvider, but getConfig casts it to DbDataSource, so another implementation
     * makes getConfig throw ClassCastException.
     */
    public final DbProvider cacheProvider;

    public ChannelDataSourceImpl(AppContext appContext, DbProvider cacheProvider, CollapseLevelRunnable function2) {
        super(appContext, cacheProvider);
        this.dbContext = appContext;
        this.cacheProvider = cacheProvider;
        this.channelFactory = function2;
        this.cacheStore = new RunnerPool(false);
        this.channelMap = new ConcurrentHashMap<>();
        this.lock = new ReentrantLock();
    }

    /**
     * Merges a JSON payload into an existing channel and stamps the channel's dirty flag with the
     * payload's. A dirty payload never overwrites a clean channel: channel dirty=false with z=true
     * returns at once, while channel dirty=true with z=false applies the payload and clears the
     * flag. The channel's class must match getType(); otherwise, and for any other type, nothing
     * changes.
     */
    public static void updateChannelPayload(BaseChannel baseChannel, JsonObject2 jsonObject2, boolean z) {
        Logger2.dev("updateChannelPayload. channel dirty: " + baseChannel.isDirty + ", payload dirty: " + z);
        if (z && !baseChannel.isDirty) {
            return;
        }
        ChannelType type = baseChannel.getType();
        switch (type) {
            case GROUP:
                if (baseChannel instanceof GroupChannel) {
                    GroupChannel groupChannel = (GroupChannel) baseChannel;
                    // For a clean ephemeral group payload, the local last message and unread
                    // counts are written into the JSON first so fromJson reads the local values
                    // back; this mutates the caller's object.
                    if (JsonUtils.getBooleanOrDefault(jsonObject2, "is_ephemeral", false) && !z) {
                        BaseMessage2 baseMessage2 = groupChannel.lastMessage;
                        if (baseMessage2 != null) {
                            jsonObject2.add("last_message", baseMessage2.toJson());
                        }
                        jsonObject2.addProperty("unread_message_count", groupChannel.unreadMessageCount);
                        jsonObject2.addProperty("unread_mention_count", groupChannel.unreadMentionCount);
                    }
                    baseChannel.fromJson(jsonObject2);
                    baseChannel.isDirty = z;
                }
                break;
            case OPEN:
                if (baseChannel instanceof OpenChannel) {
                    baseChannel.fromJson(jsonObject2);
                    baseChannel.isDirty = z;
                }
                break;
            case FEED:
                if (baseChannel instanceof FeedChannel) {
                    baseChannel.fromJson(jsonObject2);
                    baseChannel.isDirty = z;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads channels straight from the database through ChannelTableTask(1), neither consulting
     * nor filling channelMap; an empty list is passed as runInDb's second argument.
     */
    @Override
    public List getPendingChannels() {
        Logger2.dev(">> ChannelDataSource::loadAllChannelsWithoutMemCache()");
        return (List) runInDb(new ChannelTableTask(1), EmptyListValue.INSTANCE);
    }

    @Override
    public final AppContext getDbContext() {
        return this.dbContext;
    }

    /**
     * For each URL, with z true the channel is only looked up and stays cached; with z false it is
     * removed from channelMap and cleared with ClearChannelLambda.INSTANCE. Only URLs whose
     * channel was found reach the database, in one UrlListTask transaction whose number is
     * returned. Example: ["a","b"] with only "a" cached and z false removes "a", runs the task on
     * ["a"] and returns its count; with nothing found, 0 is returned and the database is
     * untouched.
     */
    @Override
    public int upsertChannelsCount(List<String> list, boolean z) {
        Logger2.dev(">> ChannelDataSource::deleteChannels() channel urls=" + list + ", keepMemCache=" + z);
        ArrayList arrayList = new ArrayList();
        for (String str : list) {
            BaseChannel baseChannelA = null;
            if (z) {
                baseChannelA = AsyncCallHelper.fetchChannelDefault(this, str, 6);
            } else {
                BaseChannel baseChannelInvoke = this.channelMap.remove(str);
                if (baseChannelInvoke != null) {
                    CommonUtils.applyToSource(baseChannelInvoke, ClearChannelLambda.INSTANCE);
                }
                baseChannelA = baseChannelInvoke;
            }
            String url = baseChannelA != null ? baseChannelA.getUrl() : null;
            if (url != null) {
                arrayList.add(url);
            }
        }
        return !arrayList.isEmpty() ? ((Number) runInTransaction(0, false, new UrlListTask(0, arrayList))).intValue() : 0;
    }

    @Override
    public Dao getConfig() {
        return ((DbDataSource) this.cacheProvider).connection;
    }

    /**
     * Query-driven load that bypasses channelMap; the query must be non-null, while count and
     * credentials pass straight into QueryFilterTask.
     */
    @Override
    public List fetchQueryResults(ChannelListQuery channelListQuery, int i, AuthCredentials authCredentials) {
        ParamChecks.requireParam(channelListQuery, "query");
        Logger2.dev(">> ChannelDataSource::loadChannelsWithoutCache(" + channelListQuery.order + ", count=" + i + ", base=" + authCredentials + ")");
        return (List) runInDb(new QueryFilterTask(channelListQuery, i, authCredentials), EmptyListValue.INSTANCE);
    }

    @Override
    public final DbProvider getCacheProvider() {
        return this.cacheProvider;
    }

    /**
     * The stored value is cast to ChunkResetHandler, so a value of another type throws
     * ClassCastException here.
     */
    @Override
    public final Object getCachedValue(String str) {
        ParamChecks.requireParam(str, "key");
        return (ChunkResetHandler) cacheStore.getCachedValue(str);
    }

    /**
     * Returns a cached channel without locking; on a miss with z true and the database enabled it
     * loads under the lock, and z2 decides whether the loaded channel is cached. A miss with z
     * false, or with the database disabled, gives null.
     */
    @Override
    public final BaseChannel fetchChannel(String str, boolean z, boolean z2) {
        ParamChecks.requireParam(str, "channelUrl");
        BaseChannel baseChannel = this.channelMap.get(str);
        if (baseChannel == null && z) {
            if (!this.dbContext.dbEnabled.get()) {
                return null;
            }
            ReentrantLock reentrantLock = this.lock;
            reentrantLock.lock();
            try {
                // Re-reading the map under the lock keeps two threads that both missed from
                // loading and inserting the same channel twice; the second one sees the first
                // one's entry.
                BaseChannel baseChannel2 = this.channelMap.get(str);
                if (baseChannel2 == null) {
                    BaseChannel baseChannel3 = (BaseChannel) runInDb(new ChannelUrlAction(str, 0), null);
                    // With z2 false the loaded channel is returned but left out of channelMap, so
                    // the next call loads it from the database again.
                    if (baseChannel3 != null && z2) {
                        upsertChannel2(baseChannel3);
                        baseChannel2 = baseChannel3;
                    } else {
                        baseChannel2 = baseChannel3;
                    }
                }
                return baseChannel2;
            } finally {
                reentrantLock.unlock();
            }
        }
        return baseChannel;
    }

    @Override
    public final void resetMessageChunk(List list) {
        Logger2.dev(">> ChannelDataSource::resetMessageChunk(). channels size: " + list.size());
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            BaseChannel baseChannel = this.channelMap.get((String) obj);
            if (baseChannel != null) {
                arrayList.add(baseChannel);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BaseChannel baseChannel2 = (BaseChannel) it.next();
            CommonUtils.applyToSource(baseChannel2, new w_2(19, this, baseChannel2));
        }
        applyChannelUpserts(arrayList, ChannelUpsertType.MEMORY_AND_DB);
    }

    /**
     * Stamps a cached channel's messageCollectionLastAccessedAt with the current time, writes it
     * back as MEMORY_AND_DB, then broadcasts a BroadcastChannelLambda built with the channel and
     * 2; an uncached URL does nothing.
     */
    @Override
    public final void deleteChannelByUrl(String str) {
        ParamChecks.requireParam(str, "channelUrl");
        Logger2.dev("updateMessageCollectionLastAccessedAt: ".concat(str));
        BaseChannel baseChannel = this.channelMap.get(str);
        if (baseChannel != null) {
            baseChannel.messageCollectionLastAccessedAt = System.currentTimeMillis();
            upsertChannel3(baseChannel, ChannelUpsertType.MEMORY_AND_DB);
            cacheStore.broadcast(new BroadcastChannelLambda(baseChannel, 2));
        }
    }

    /**
     * An empty URL answers false without touching the database; otherwise memory is checked before
     * ChannelUrlAction(str, 1), with Boolean.FALSE as runInDb's second argument. A null URL throws
     * NullPointerException from length().
     */
    @Override
    public final boolean hasChannel(String str) {
        if (str.length() == 0) {
            return false;
        }
        return this.channelMap.containsKey(str) || ((Boolean) runInDb(new ChannelUrlAction(str, 1), Boolean.FALSE)).booleanValue();
    }

    /**
     * A non-null argument that is not a ChunkResetHandler fails the cast with ClassCastException
     * before the parameter check runs.
     */
    public final void addListener(Object obj) {
        ChunkResetHandler chunkResetHandler = (ChunkResetHandler) obj;
        ParamChecks.requireParam(chunkResetHandler, "listener");
        this.cacheStore.addListener(chunkResetHandler);
    }

    @Override
    public final List<BaseChannel> getChannelList() {
        return CollectionUtils.toList(this.channelMap.values());
    }

    /**
     * Writes one channel under the lock and always returns the argument, even when memory kept an
     * older instance and merged this one's data into it. DB mode refreshes memory only for an
     * already cached URL, while MEMORY_AND_DB always inserts; in both, only group and feed
     * channels reach the database, and only while dbEnabled is set, so open channels are never
     * persisted here. DB uses ChannelQueryTask kind 0 and MEMORY_AND_DB kind 1.
     */
    public final BaseChannel upsertChannel3(BaseChannel baseChannel, ChannelUpsertType channelUpsertType) {
        ParamChecks.requireParam(baseChannel, "channel");
        ParamChecks.requireParam(channelUpsertType, "channelUpsertType");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            Logger2.dev(">> ChannelDataSource::upsertChannel(), channel url: " + baseChannel.getUrl() + ", type: " + baseChannel.getType() + ", upsertType: " + channelUpsertType);
            // ordinals: 0 = MEMORY, 1 = DB, 2 = MEMORY_AND_DB
            switch (channelUpsertType.ordinal()) {
                case 0:
                    upsertChannel2(baseChannel);
                    break;
                case 1:
                    if (this.channelMap.get(baseChannel.getUrl()) != null) {
                        upsertChannel2(baseChannel);
                    }
                    if ((baseChannel instanceof GroupChannel) || (baseChannel instanceof FeedChannel)) {
                        AppContext appContext = this.dbContext;
                        if (appContext.dbEnabled.get()) {
                            runInDb(new ChannelQueryTask(baseChannel, 0), Boolean.TRUE);
                        }
                    }
                    break;
                case 2:
                    upsertChannel2(baseChannel);
                    if ((baseChannel instanceof GroupChannel) || (baseChannel instanceof FeedChannel)) {
                        AppContext appContext2 = this.dbContext;
                        if (appContext2.dbEnabled.get()) {
                            runInDb(new ChannelQueryTask(baseChannel, 1), Boolean.TRUE);
                        }
                    }
                    break;
            }
            return baseChannel;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void clearAll() {
        Logger2.dev(">> ChannelDataSource::clearCache()");
        this.channelMap.clear();
    }

    /**
     * Resets every cached channel: each gets a BroadcastChannelLambda built with 0 and
     * ClearChannelLambda.groupClearer, the whole set is written back as MEMORY_AND_DB, and only
     * then ChannelTableTask(0) runs in a transaction whose Boolean is returned.
     */
    @Override
    public boolean isReady() {
        Logger2.dev(">> ChannelDataSource::clearDb()");
        Logger2.dev(">> ChannelDataSource::resetAllMessageChunk()");
        List list = CollectionUtils.toList(this.channelMap.values());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            BaseChannel baseChannel = (BaseChannel) it.next();
            cacheStore.broadcast(new BroadcastChannelLambda(baseChannel, 0));
            CommonUtils.applyToSource(baseChannel, ClearChannelLambda.groupClearer);
        }
        applyChannelUpserts(list, ChannelUpsertType.MEMORY_AND_DB);
        return (Boolean) runInTransaction(Boolean.TRUE, true, new ChannelTableTask(0));
    }

    /**
     * Always goes to the database and leaves channelMap unchanged, unlike fetchChannel.
     */
    @Override
    public BaseChannel getChannelByUrl(String str) {
        ParamChecks.requireParam(str, "channelUrl");
        return (BaseChannel) runInDb(new ChannelUrlAction(str, 0), null);
    }

    /**
     * Builds or updates one channel per JSON object with a clean (false) dirty flag, all within
     * one lock hold; objects that fail creation are logged and dropped, so the result can be
     * shorter than the input. Elements must be JsonObject2.
     */
    @Override
    public List getChannelsByType(ChannelType channelType, List list) {
        ParamChecks.requireParam(channelType, "type");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                JsonObject2 jsonObject2 = (JsonObject2) obj;
                BaseChannel baseChannel = null;
                try {
                    // createChannel may throw SendbirdException without declaring it
                    if (false) {
                        throw (SendbirdException) null;
                    }
                    baseChannel = createChannel(channelType, jsonObject2, false);
                } catch (SendbirdException unused) {
                    Logger2.error(">> LocalCacheManager::createChannels() failed to create channel");
                }
                if (baseChannel != null) {
                    arrayList.add(baseChannel);
                }
            }
            return arrayList;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Keeps one instance per URL: with no entry, or the very same instance, the argument is
     * stored; otherwise the cached instance stays and receives the argument's JSON through
     * updateChannelPayload with the argument's dirty flag. Example: with A cached for "u",
     * upserting a different B for "u" leaves A in the map, updated from B, so references to A held
     * elsewhere see the change. When shouldSkipCache is true nothing is stored.
     */
    @Override
    public void upsertChannel2(BaseChannel baseChannel) {
        ParamChecks.requireParam(baseChannel, "channel");
        if (this.dbContext.shouldSkipCache()) return;
        BaseChannel baseChannel2 = this.channelMap.get(baseChannel.getUrl());
        // Identity hash codes decide whether the cached and new objects are the same instance and
        // also feed the log line.
        int iIdentityHashCode = System.identityHashCode(baseChannel2);
        int iIdentityHashCode2 = System.identityHashCode(baseChannel);
        Logger2.dev("channel: " + baseChannel.getUrl() + ", previous: " + iIdentityHashCode + ", new: " + iIdentityHashCode2);
        if (baseChannel2 == null || iIdentityHashCode == iIdentityHashCode2) {
            this.channelMap.put(baseChannel.getUrl(), baseChannel);
        } else {
            Logger2.dev("different instance case: (" + baseChannel.getUrl() + ", " + baseChannel.getName() + ")");
            updateChannelPayload(baseChannel2, baseChannel.toJson(new JsonObject2()), baseChannel.isDirty);
        }
    }

    /**
     * Under the lock, reads channel_url from the JSON; a known channel is updated in place from
     * the JSON with dirty flag z and returned, otherwise channelFactory builds a fresh one from
     * type and JSON. The fresh channel is not added to channelMap here.
     */
    @Override
    public final BaseChannel createChannel(ChannelType channelType, JsonObject2 jsonObject2, boolean z) {
        ParamChecks.requireParam(channelType, "type");
        ParamChecks.requireParam(jsonObject2, "obj");
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            String x0 = JsonUtils.getString(jsonObject2, "channel_url");
            Logger2.dev(">> LocalCacheManager::createOrUpdateChannel() channel type=" + channelType + ", channel url=" + x0 + ", dirty=" + z);
            BaseChannel baseChannelA = AsyncCallHelper.fetchChannelDefault(this, x0, 6);
            if (baseChannelA == null) {
                return (BaseChannel) this.channelFactory.invoke(channelType, jsonObject2);
            }
            updateChannelPayload(baseChannelA, jsonObject2, z);
            return baseChannelA;
        } finally {
            reentrantLock.unlock();
        }
    }

    /**
     * Loads the channel from the database with ChannelUrlAction(str, 2), bypassing memory; only a
     * GroupChannel yields a ChannelKey, and any other result or a miss gives null.
     */
    @Override
    public final ChannelKey getSyncState(String str) {
        BaseChannel baseChannel = (BaseChannel) runInDb(new ChannelUrlAction(str, 2), null);
        GroupChannel groupChannel = baseChannel instanceof GroupChannel ? (GroupChannel) baseChannel : null;
        if (groupChannel != null) {
            return MultiHandler.convertUserInfo(groupChannel);
        }
        return null;
    }

    @Override
    public List applyChannelUpserts(List<BaseChannel> channels, ChannelUpsertType channelUpsertType) {
        ParamChecks.requireParam(channels, "channels");
        ParamChecks.requireParam(channelUpsertType, "channelUpsertType");
        StringBuilder builder = new StringBuilder(">> ChannelDataSource::upsertChannels() ").append(channels.size()).append(", ");
        ArrayList hashCodes = new ArrayList(channels.size());
        for (BaseChannel channel : channels) {
            hashCodes.add(Integer.valueOf(System.identityHashCode(channel)));
        }
        Logger2.dev(builder.append(hashCodes).toString());
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            for (BaseChannel baseChannel : channels) {
                upsertChannel3(baseChannel, channelUpsertType);
            }
            return channels;
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public List<GroupChannel> getCachedChannelList() {
        Collection<BaseChannel> collectionValues = this.channelMap.values();
        ArrayList arrayList = new ArrayList();
        for (Object obj : collectionValues) {
            if (obj instanceof GroupChannel) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    @Override
    public final void addListenerForKey(boolean z, String str, Object obj) {
        ChunkResetHandler chunkResetHandler = (ChunkResetHandler) obj;
        ParamChecks.requireParam(str, "key");
        ParamChecks.requireParam(chunkResetHandler, "listener");
        cacheStore.addListenerForKey(z, str, chunkResetHandler);
    }

}
