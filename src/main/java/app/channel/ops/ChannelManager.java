/*
 * Puts four collaborators behind one object and forwards each method of its four interfaces to the
 * one that handles it. Message reads and writes go to cacheStore, channel storage to dbStore, sync
 * by sort order to memoryStore, and sync-listener callbacks to connectionManager. The constructor
 * builds all four from one context, factory and executor, so the manager owns them. Only a few
 * methods combine collaborators: clearAll empties both stores and the static OpenChannel.instances
 * map, the upsert methods notify connectionManager before writing to dbStore and cacheStore, and
 * notifyMessagesLoaded hands each loaded chunk to the listener.
 */
package app.channel.ops;

import app.broadcast.ChannelFactory;
import app.broadcast.ChannelKey;
import app.broadcast.ChannelSyncManager;
import app.broadcast.Reconnector;
import app.cache.message.MessageSyncManager;
import app.cache.message.SyncListener;
import app.calendar2.AppUtilsKt;
import app.calendar2.AuthCredentials;
import app.calendar2.ByteUnit;
import app.cache.query.MessageListParams;
import app.channel.BaseChannel;
import app.channel.ChannelType;
import app.channel.OpenChannel;
import app.channel.query.ChannelListQuery;
import app.channel.query.ChannelSortOrder;
import app.channel.sync.ChannelActionHandler;
import app.chat.util.ChannelComparator;
import app.context.EventDispatcher;
import app.core2.AppContext;
import app.event.ReceiptParser;
import app.json.JsonObject2;
import app.kotlin.Pair;
import app.kotlin.functions.OneArgFunction;
import app.kotlin.util.Intrinsics;
import app.message.BaseMessage2;
import app.message.MessageStatus;
import app.message.ReadStatus;
import app.sync.BackSyncRequest;
import app.sync.ChannelSync;
import app.sync.ErrorInfo;
import poll.MessageHandler;
import poll.MessageListHandler;
import storage.disk.ThreadInfoEvent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ChannelManager implements ChannelCacheStore, ChannelOperations, ChannelSyncManager, SyncListener {
   /**
    * Serves message counts, loads, saves and status updates, and also answers isOpen and
    * setConnected.
    */
   public final ChannelCacheStore cacheStore;
   /**
    * Serves channel lookup, paged queries, upserts and deletion, and keeps the listeners added
    * through registerListener.
    */
   public final ChannelOperations dbStore;
   /**
    * Runs channel-list sync for each ChannelSortOrder; it is built on top of dbStore.
    */
   public final ChannelSyncManager memoryStore;
   /**
    * Receives onMessages, onClear, onRelease and onResult; the upsert methods also call its
    * onMessages before storing anything.
    */
   public final SyncListener connectionManager;
   public final AtomicBoolean isStarted;
   public final AppContext context;
   /**
    * Read only at construction, so a later change to settings.cacheSizeMb does not change this
    * limit.
    */
   public final long maxCacheBytes;
   /**
    * Called by notifyMessagesLoaded with each loaded chunk wrapped in a MarkerLayerRemover.
    */
   public final OneArgFunction listener;
   public final ChannelComparator entryCache;
   /**
    * The same executor that cacheStore and dbStore are built with.
    */
   public final CycledLeScanner session;

   public ChannelManager(AppContext context, ChannelFactory channelFactory, CycledLeScanner queryExecutor, EventDispatcher eventDispatcher, ChannelActionHandler chunkLoadListener) {
      this.context = context;
      this.session = queryExecutor;
      this.listener = chunkLoadListener;
      this.cacheStore = new MessageCacheDataSource(context, queryExecutor);
      // dbStore receives a CollapseLevelRunnable that holds channelFactory together with the name
      // and signature of its createChannelInstance method.
      this.dbStore = new ChannelDataSourceImpl(context, queryExecutor, new CollapseLevelRunnable(2, channelFactory, ChannelFactory.class, "createChannelInstance", "createChannelInstance$sendbird_release(Lcom/sendbird/android/channel/ChannelType;Lcom/sendbird/android/shadow/com/google/gson/JsonObject;)Lcom/sendbird/android/channel/BaseChannel;", 0));
      // Reconnector is given dbStore, so dbStore must be assigned first; swapping these two lines
      // would hand it a null store.
      this.memoryStore = new Reconnector(context, channelFactory, this.dbStore, eventDispatcher);
      this.connectionManager = new MessageSyncManager(context, channelFactory, eventDispatcher);
      // The handler keeps a reference to this manager; it is added as a dbStore listener only at
      // the end of the constructor, after every field is assigned.
      ChunkResetHandler gLHandler = new ChunkResetHandler(this);
      this.isStarted = new AtomicBoolean();
      // ByteUnit.MEGABYTE converts the configured megabyte count into a byte count.
      this.maxCacheBytes = ByteUnit.MEGABYTE.toByte$sendbird_release(context.appState.settings.cacheSizeMb);
      this.entryCache = new ChannelComparator(18);
      ((ChannelDataSourceImpl)this.dbStore).addListener(gLHandler);
   }

   @Override
   public int countMessages(long ts, String channelUrl) {
      // Methods that take a channelUrl check it for null like this before forwarding; no other
      // validation happens in this class.
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      return this.cacheStore.countMessages(ts, channelUrl);
   }

   @Override
   public void setConnected(boolean isConnected) {
      this.cacheStore.setConnected(isConnected);
   }

   @Override
   public void upsertChannel2(BaseChannel channel) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      this.dbStore.upsertChannel2(channel);
   }

   @Override
   public boolean isReady() {
      // Ready only when both stores report ready; memoryStore and connectionManager are not
      // checked.
      return this.dbStore.isReady() && this.cacheStore.isReady();
   }

   @Override
   public BaseChannel getChannelByUrl(String channelUrl) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      return this.dbStore.getChannelByUrl(channelUrl);
   }

   @Override
   public void deleteMessages(String channelUrl, List polls) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      Intrinsics.checkNotNullParameter(polls, "polls");
      this.cacheStore.deleteMessages(channelUrl, polls);
   }

   @Override
   public BaseMessage2 loadMessage(String channelUrl, ThreadInfoEvent event) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      Intrinsics.checkNotNullParameter(event, "event");
      return this.cacheStore.loadMessage(channelUrl, event);
   }

   @Override
   public void onClear() {
      // onClear and onRelease reach only connectionManager; the stores are emptied only through
      // clearAll.
      this.connectionManager.onClear();
   }

   @Override
   public List deletePolls(List messages) {
      return this.cacheStore.deletePolls(messages);
   }

   @Override
   public int countMessageIds(String channelUrl, List messageIds) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      Intrinsics.checkNotNullParameter(messageIds, "messageIds");
      return this.cacheStore.countMessageIds(channelUrl, messageIds);
   }

   @Override
   public List fetchQueryResults(ChannelListQuery query, int limit, AuthCredentials pageParams) {
      Intrinsics.checkNotNullParameter(query, "query");
      return this.dbStore.fetchQueryResults(query, limit, pageParams);
   }

   @Override
   public void clearAll() {
      // dbStore is cleared before cacheStore; memoryStore and connectionManager are not reset
      // here.
      this.dbStore.clearAll();
      this.cacheStore.clearAll();
      ConcurrentHashMap instances = OpenChannel.instances;
      // OpenChannel.instances is static, so clearing it affects every manager; holding the map's
      // monitor keeps this clear from interleaving with other code that synchronizes on the same
      // map.
      synchronized(instances) {
         instances.clear();
      }
   }

   @Override
   public void applyChannelChanges(ChannelSortOrder order, List channelUpserts, List channelDeletes) {
      Intrinsics.checkNotNullParameter(order, "order");
      this.memoryStore.applyChannelChanges(order, channelUpserts, channelDeletes);
   }

   @Override
   public void onRelease() {
      this.connectionManager.onRelease();
   }

   @Override
   public boolean isSyncRunning(ChannelSortOrder order) {
      Intrinsics.checkNotNullParameter(order, "order");
      return this.memoryStore.isSyncRunning(order);
   }

   @Override
   public void resetSync() {
      this.memoryStore.resetSync();
   }

   @Override
   public BaseMessage2 loadMessageByRequest(String channelUrl, ReceiptParser event) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      Intrinsics.checkNotNullParameter(event, "event");
      return this.cacheStore.loadMessageByRequest(channelUrl, event);
   }

   /**
    * Wraps the single URL in a one-element list, so upserting one channel runs the same notify,
    * cache and database steps as a batch.
    */
   public final int upsertChannelByUrl(String channelUrl, boolean force) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      return this.upsertChannelsCount(AppUtilsKt.singletonListOf(channelUrl), force);
   }

   @Override
   public int upsertChannelsCount(List channels, boolean force) {
      // connectionManager is notified here and again inside upsertMessages; the count returned
      // comes only from dbStore, and the long returned by upsertMessages is discarded.
      this.connectionManager.onMessages((Collection)channels);
      this.upsertMessages(channels, null);
      return this.dbStore.upsertChannelsCount(channels, force);
   }

   public final long upsertMessages(List channels, MessageStatus status) {
      // connectionManager and dbStore are notified before cacheStore.loadPolls runs;
      // upsertChannelsCount passes a null status.
      this.connectionManager.onMessages((Collection)channels);
      this.dbStore.notifyChannels(channels);
      // Returns the second element of the Pair, read through Number as a long; the first element
      // is ignored.
      return ((Number)this.cacheStore.loadPolls(channels, status).second).longValue();
   }

   @Override
   public List getCachedChannelList() {
      return this.dbStore.getCachedChannelList();
   }

   @Override
   public ChannelSync getSyncTask(ChannelListQuery query) {
      Intrinsics.checkNotNullParameter(query, "query");
      return this.memoryStore.getSyncTask(query);
   }

   public final boolean notifyMessagesLoaded(BaseChannel channel, List messages) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(messages, "messages");
      // loadMessageChunk returns a Pair of a Boolean and a chunk list; the listener gets the chunk
      // before the Boolean is returned, so it is called whether loaded is true or false.
      Pair result = this.loadMessageChunk(channel, messages);
      boolean loaded = (Boolean)result.first;
      List chunk = (List)result.second;
      this.listener.invoke(new MarkerLayerRemover(0, chunk));
      return loaded;
   }

   @Override
   public List loadMessagesByParams(long ts, BaseChannel channel, MessageListParams params) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(params, "params");
      return this.cacheStore.loadMessagesByParams(ts, channel, params);
   }

   @Override
   public List applyChannelUpserts(List channels, ChannelUpsertType channelUpsertType) {
      Intrinsics.checkNotNullParameter(channels, "channels");
      Intrinsics.checkNotNullParameter(channelUpsertType, "channelUpsertType");
      return this.dbStore.applyChannelUpserts(channels, channelUpsertType);
   }

   @Override
   public void notifyChannels(List channels) {
      this.dbStore.notifyChannels(channels);
   }

   @Override
   public boolean hasChannel(String channelUrl) {
      return this.dbStore.hasChannel(channelUrl);
   }

   @Override
   public int countByParams(String channelUrl, MessageStatus status) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      return this.cacheStore.countByParams(channelUrl, status);
   }

   @Override
   public boolean isOpen() {
      return this.cacheStore.isOpen();
   }

   @Override
   public void onResult(BackSyncRequest error, ErrorInfo output) {
      this.connectionManager.onResult(error, output);
   }

   @Override
   public List getChannelsByType(ChannelType type, List filter) {
      Intrinsics.checkNotNullParameter(type, "type");
      return this.dbStore.getChannelsByType(type, filter);
   }

   @Override
   public void startSync() {
      this.memoryStore.startSync();
   }

   @Override
   public BaseMessage2 loadMessageByTime(long ts, String channelUrl) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      return this.cacheStore.loadMessageByTime(ts, channelUrl);
   }

   @Override
   public ChannelKey getOldestSortData(ChannelSortOrder order) {
      Intrinsics.checkNotNullParameter(order, "order");
      return this.memoryStore.getOldestSortData(order);
   }

   @Override
   public void deleteChannelByUrl(String channelUrl) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      this.dbStore.deleteChannelByUrl(channelUrl);
   }

   @Override
   public BaseChannel fetchChannel(String channelUrl, boolean includeHidden, boolean excludeLeft) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      return this.dbStore.fetchChannel(channelUrl, includeHidden, excludeLeft);
   }

   @Override
   public void onMessages(Collection items) {
      this.connectionManager.onMessages(items);
   }

   @Override
   public Pair loadMessageChunk(BaseChannel channel, List messages) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      Intrinsics.checkNotNullParameter(messages, "messages");
      return this.cacheStore.loadMessageChunk(channel, messages);
   }

   @Override
   public void saveReadStatus(String channelUrl, MessageHandler pollId) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      this.cacheStore.saveReadStatus(channelUrl, pollId);
   }

   @Override
   public void registerListener(boolean checkExisting, String key, Object listener) {
      // The cast runs before the null check, so any object other than a ChunkResetHandler throws
      // ClassCastException here, while null passes the cast and then fails the check.
      ChunkResetHandler handler = (ChunkResetHandler)listener;
      Intrinsics.checkNotNullParameter(key, "key");
      Intrinsics.checkNotNullParameter(handler, "listener");
      this.dbStore.registerListener(checkExisting, key, handler);
   }

   @Override
   public List getPendingChannels() {
      return this.dbStore.getPendingChannels();
   }

   @Override
   public void saveMessage(BaseMessage2 message) {
      this.cacheStore.saveMessage(message);
   }

   @Override
   public Pair loadPolls(List polls, MessageStatus newStatus) {
      return this.cacheStore.loadPolls(polls, newStatus);
   }

   @Override
   public void saveDeliveryStatus(String channelUrl, MessageListHandler pollIds) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      this.cacheStore.saveDeliveryStatus(channelUrl, pollIds);
   }

   @Override
   public Object getListener(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      // The stored listener is cast back to ChunkResetHandler, the only type registerListener
      // accepts.
      return (ChunkResetHandler)this.dbStore.getListener(key);
   }

   @Override
   public boolean updateMessageStatus(String channelUrl, long messageId, ReadStatus messageStatus) {
      Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
      Intrinsics.checkNotNullParameter(messageStatus, "messageStatus");
      return this.cacheStore.updateMessageStatus(channelUrl, messageId, messageStatus);
   }

   @Override
   public List loadAllMessages() {
      return this.cacheStore.loadAllMessages();
   }

   @Override
   public BaseChannel createChannel(ChannelType type, JsonObject2 obj, boolean skipDbLookup) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(obj, "obj");
      return this.dbStore.createChannel(type, obj, skipDbLookup);
   }

   @Override
   public List getChannelList() {
      return this.dbStore.getChannelList();
   }

   @Override
   public boolean isSyncCompleted() {
      return this.memoryStore.isSyncCompleted();
   }

   @Override
   public ChannelKey getSyncState(String channelUrl) {
      return this.dbStore.getSyncState(channelUrl);
   }

   @Override
   public List loadMessagesForChannel(BaseChannel channel) {
      Intrinsics.checkNotNullParameter(channel, "channel");
      return this.cacheStore.loadMessagesForChannel(channel);
   }
}
