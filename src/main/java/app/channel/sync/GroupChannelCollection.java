/*
 * Keeps an in-memory set of group channels for one list query in step with live channel events and
 * change-log syncs. Event callbacks build task objects and hand them, with taskQueue, to a helper;
 * loadMore3 does the same. upsertChannels sorts incoming channels into add, update and delete
 * groups, writes them to the channel DB while its sync is incomplete, adjusts the repository's
 * seen URLs and applies them to the cache. notifyResults then forwards each non-empty group to
 * handler2. Every change to cachedChannels made here holds that set's monitor and recomputes
 * lastChannelKey from getChannels().
 */
package app.channel.sync;

import app.actions2.ChangeLogStore;
import app.broadcast.ChannelKey;
import app.broadcast.ChannelManager;
import app.broadcast.ChannelRepository;
import app.broadcast.GroupChannelSortData;
import app.cache.query.GroupChannelChangeLogsParams;
import app.calendar2.AppUtilsKt;
import app.calendar2.ExecutorFactory;
import app.calendar2.SerialTaskQueue;
import app.calendar2.TaskRunner;
import app.callback.ChannelCallbackHolder;
import app.channel.BaseChannel;
import app.channel.ChannelType;
import app.channel.GroupChannel;
import app.channel.query.ChannelListQuery;
import app.channel.query.ChannelSortOrder;
import app.chat.util.ChannelResultHandler;
import app.chat3.ChannelListUpdater;
import app.collection.CollectionState;
import app.context.EventDispatcher;
import app.core2.AppContext;
import app.core2.ListenerNotifier;
import app.cursor.CursorProvider;
import app.db.ChannelDb;
import app.init.ChatInitTask;
import app.log.Logger2;
import app.message.BaseMessage2;
import app.sync.BackSyncTask;
import app.sync.ChangeLogSync;
import app.task.TaskCallable;
import app.util.TimestampBound;
import request.MultiHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class GroupChannelCollection extends BaseCollection {
  /**
   * Taken from the useChangeLogs constructor argument.
   */
  public final boolean cacheEnabled;
  /**
   * The live channel set; getChannels returns an ordered copy rather than this set itself.
   */
  public final HashSet cachedChannels;
  /**
   * Default change-log timestamp: it starts at 0, is written by updateDefaultTimestamp and is read
   * by CursorAccessor kind 1.
   */
  public final TimestampBound timestampHolder;
  /**
   * Set to true each time requestChangeLogs2 starts a change-log request.
   */
  public final AtomicBoolean changelogPending;
  /**
   * Change-log cursor: it starts as an empty string, and CursorAccessor kind 1 reads it and sets
   * it to null on reset.
   */
  public final AtomicReference cursorToken;
  public final ChannelSortComparator comparator;
  /**
   * Starts true and is forced false by dispose3; hasMore() also reports false once the collection
   * is disposed.
   */
  public final AtomicBoolean hasMore;
  public ChannelListUpdater handler2;
  /**
   * Derived from a channel of getChannels() after each cache change, and fed into the
   * classification in upsertChannels; it is null when the cache is empty.
   */
  public ChannelKey lastChannelKey;
  /**
   * A deferred load request; onStart takes and clears it in one getAndSet(false), so each request
   * triggers at most one loadMore3.
   */
  public final AtomicBoolean needMore;
  public final ChannelListQuery query;
  public final ChannelRepository repository;
  public final SerialTaskQueue taskQueue;

  /**
   * The lifecycle is set to CREATED before register() runs, and the comparator uses kind 0, so
   * channels are ordered by the query's sort order.
   */
  public GroupChannelCollection(AppContext context, ChannelManager channelManager, EventDispatcher statCollectorManager, ListenerNotifier listenerNotifier, String id, ChannelListQuery query, boolean useChangeLogs) {
    super(context, channelManager, statCollectorManager, listenerNotifier, id);
    fp.a_2.u(context, "context");
    fp.a_2.u(statCollectorManager, "statCollectorManager");
    this.query = query;
    this.cacheEnabled = useChangeLogs;
    this.repository =
      new ChannelRepository(
        context, channelManager, query);

    this.taskQueue = new SerialTaskQueue(ExecutorFactory.create("gcc-w"));
    this.hasMore = new AtomicBoolean(true);
    this.cursorToken = new AtomicReference("");
    this.timestampHolder = new TimestampBound(0L);
    this.cachedChannels = new HashSet();
    this.needMore = new AtomicBoolean();
    this.changelogPending = new AtomicBoolean(false);
    this.setLifecycle(CollectionState.CREATED);
    this.register();
    ChannelSortOrder order = query.order;
    fp.a_2.u(order, "groupChannelListQueryOrder");
    this.comparator = new ChannelSortComparator(order, 0);
  }

  /**
   * Starts a change-log sync through the repository, filtered by the query's custom types and its
   * include-empty, include-frozen and include-notification flags. CursorAccessor kind 1 feeds it
   * the cursorToken and the timestampHolder value. forceRebuild and the callback go to
   * ChannelResultHandler.
   */
  public final void requestChangeLogs2(gp.c_2 oneArgFunction, boolean forceRebuild) {
    Logger2.debug("++ GroupChannelCollection::requestChangeLogs(), ignoreEvent: " + forceRebuild);
    this.changelogPending.set(true);
    CursorProvider cursor = new CursorAccessor(this, 1);
    ChannelResultHandler handler = new ChannelResultHandler(this, forceRebuild, oneArgFunction);
    ChannelRepository repository = this.repository;
    repository.getClass();
    Logger2.debug(">> ChannelRepository::requestChangeLogs()");
    AppContext context = repository.context;
    ChannelManager cacheHolder = repository.cacheHolder;
    ChannelListQuery query = repository.query;
    fp.a_2.u(query, "query");
    List customTypes = query.getCustomTypes();
    boolean includeEmpty = query.includeEmpty;
    boolean includeFrozen = query.includeFrozen;
    boolean includeChatNotification = query.includeChatNotification;
    GroupChannelChangeLogsParams params =
      new GroupChannelChangeLogsParams(customTypes, includeEmpty, includeFrozen, includeChatNotification);

    ChangeLogSync changeLogs =
      new ChangeLogSync(
        context, cacheHolder, params, cursor, true);

    // Any earlier sync still held in cacheState is cancelled before the new one takes its place,
    // so the repository never keeps two registered.
    BackSyncTask previousTask = repository.cacheState;
    if (previousTask != null) {
      previousTask.cancel();
    }

    repository.cacheState = changeLogs;
    TaskCallable task = new TaskCallable(11, repository, handler);
    com.bumptech.glide.c_2.T1(repository.executor, task);
  }

  /**
   * Derives the default timestamp from the first channel in the list. Example: under
   * LATEST_LAST_MESSAGE, with a first channel whose last message was created at 1000, the value
   * becomes 1000. Under any other order, or when there is no last message, the channel's createdAt
   * is used. An empty list falls back to the stored base timestamp, and a null or 0 base leaves
   * the current value unchanged.
   */
  public final void updateDefaultTimestamp(ArrayList channels) {
    boolean hasChannels = !channels.isEmpty();
    TimestampBound timestampHolder = this.timestampHolder;
    if (hasChannels) {
      GroupChannel firstChannel = (GroupChannel) channels.get(0);
      if (this.query.order == ChannelSortOrder.LATEST_LAST_MESSAGE) {
        BaseMessage2 lastMessage = firstChannel.lastMessage;
        if (lastMessage != null) {
          Logger2.dev("===== last message=" + lastMessage.getMessage() + ", createdAt=" + lastMessage.createdAt);
          timestampHolder.setValue(lastMessage.createdAt);
          return;
        }
      }

      timestampHolder.setValue(firstChannel.createdAt);
    } else {
      Long baseTs = ChangeLogStore.instance.getBaseTimestamp();
      Logger2.dev("changelogBaseTs=%s", new Object[] {baseTs});
      if (baseTs != null && baseTs.longValue() != 0L) {
        timestampHolder.setValue(baseTs);
      }
    }
  }

  /**
   * Empty input returns empty groups with the given source and detail and touches neither the DB,
   * the repository nor the cache.
   */
  public final GroupChannelCacheUpsertResults upsertChannels(ChannelEventType source, AppUtilsKt detail, List channels) {
    Logger2.dev("source: " + source + ", detail: " + detail + ", channels: " + channels.size());
    if (channels.isEmpty()) {
      vo.t_2 empty = vo.t_2.a;
      return new GroupChannelCacheUpsertResults(source, detail, empty, empty, empty);
    }

    // LinkedHashMap keeps change types in first-seen order, and the seen-URL updates below run in
    // that order.
    LinkedHashMap groups = new LinkedHashMap();
    for (Object item : (Iterable) channels) {
      GroupChannel channel = (GroupChannel) item;
      // The ChangeType comes from a GroupChannelSortData built from the query order, the channel,
      // lastChannelKey, hasMore(), whether the cache is empty, and two ChannelPredicate views of
      // this collection.
      ChangeType changeType = com.bumptech.glide.d_2.i(
        new GroupChannelSortData(this.query.order, channel, this.lastChannelKey, this.hasMore(), this.cachedChannels.isEmpty(), new ChannelPredicate(this, 1), new ChannelPredicate(this, 2)));
      Object group = groups.get(changeType);
      if (group == null) {
        group = new ArrayList();
        groups.put(changeType, group);
      }

      ((List) group).add(item);
    }

    List added = (List) groups.get(ChangeType.ADD);
    if (added == null) {
      added = vo.t_2.a;
    }

    List updatedGroup = (List) groups.get(ChangeType.UPDATE);
    List updated = updatedGroup == null ? vo.t_2.a : updatedGroup;
    List deletedGroup = (List) groups.get(ChangeType.DELETE);
    List deleted = deletedGroup == null ? vo.t_2.a : deletedGroup;

    // Only while the channel DB's sync is incomplete are changes recorded there: URLs from the
    // updated and added groups count as changed, and deleted URLs count as deleted.
    if (!this.collectionManager.getChannelDb().dependencies.isSyncCompleted()) {
      ChannelDb channelDb = this.collectionManager.getChannelDb();
      ChannelSortOrder order = this.query.order;
      ArrayList changed = vo.r_2.W0((Iterable) updated, (Collection) added);
      ArrayList changedUrls = new ArrayList(fp.b_2.i0(changed, 10));
      for (Object changedChannel : changed) {
        changedUrls.add(((GroupChannel) changedChannel).url);
      }

      ArrayList deletedUrls = new ArrayList(fp.b_2.i0((Iterable) deleted, 10));
      for (Object deletedChannel : (Iterable) deleted) {
        deletedUrls.add(((GroupChannel) deletedChannel).url);
      }

      channelDb.upsertChanges(order, changedUrls, deletedUrls);
    }

    for (Object item : groups.entrySet()) {
      Map.Entry entry = (Map.Entry) item;
      ChangeType changeType = (ChangeType) entry.getKey();
      List group = (List) entry.getValue();
      ChannelRepository repository = this.repository;
      ArrayList urls = new ArrayList(fp.b_2.i0((Iterable) group, 10));
      for (Object groupChannel : (Iterable) group) {
        urls.add(((GroupChannel) groupChannel).url);
      }

      repository.getClass();
      fp.a_2.u(changeType, "updateAction");
      Set seenChannelUrls = repository.seenChannelUrls;
      // Change-type ordinal 0 adds the group's URLs to the repository's seen set, ordinal 1
      // removes them, and any other type leaves the set alone.
      switch (changeType.ordinal()) {
        case 0:
          seenChannelUrls.addAll(urls);
          break;
        case 1:
          seenChannelUrls.removeAll(urls);
          break;
        default:
          break;
      }
    }

    // Changes are applied in a fixed order: additions, then updates, then deletions.
    this.addChannels(added);
    Logger2.debug("updating channels: " + updated.size());
    if (!updated.isEmpty()) {
      synchronized (this.cachedChannels) {
        // Updated channels are put back only if removeAll actually changed the set; updates for
        // channels not already cached are never inserted here.
        if (this.cachedChannels.removeAll((Collection) vo.r_2.n1((Iterable) updated))) {
          this.cachedChannels.addAll((Collection) updated);
        }

        GroupChannel lastChannel = (GroupChannel) vo.r_2.Q0(this.getChannels());
        this.lastChannelKey = lastChannel != null ? MultiHandler.convertUserInfo(lastChannel) : null;
      }
    }

    this.removeChannels(deleted);
    GroupChannelCacheUpsertResults results = new GroupChannelCacheUpsertResults(source, detail, added, updated, deleted);
    Logger2.dev("upsert result when last channel is not included: " + results);
    return results;
  }

  /**
   * The force argument is not consulted: the parent is always called with true. Clearing handler2
   * makes notifyResults skip every later dispatch.
   */
  @Override
  public final void dispose3(boolean force) {
    Object lock = this.lock;
    synchronized (lock) {
      Logger2.debug(">> GroupChannelCollection::cleanUp(true)");
      super.dispose3(true);
      this.handler2 = null;
      this.taskQueue.cancelAll(true);
      this.taskQueue.shutdown();
      ChannelRepository repository = this.repository;
      repository.getClass();
      Logger2.debug(">> ChannelRepository::dispose()");
      // Repository cleanup clears the seen URLs, cancels and drops any change-log sync in
      // cacheState, and then calls shutdownNow on its executor.
      repository.seenChannelUrls.clear();
      BackSyncTask currentTask = repository.cacheState;
      if (currentTask != null) {
        currentTask.cancel();
      }

      BackSyncTask pendingTask = repository.cacheState;
      if (pendingTask != null) {
        pendingTask.cancel();
      }

      repository.cacheState = null;
      repository.executor.shutdownNow();
      // With hasMore false, a later loadMore3 skips taskQueue and answers the callback directly.
      this.hasMore.set(false);
    }
  }

  @Override
  public final void onStart() {
    Logger2.info(">> GroupChannelCollection::onAuthenticated()");
    AtomicBoolean needMore = this.needMore;
    Logger2.debug("++ GroupChannelCollection::checkChanges(). needMore: " + needMore.get());
    // Nothing runs before initialization. After it, a pending load request is served first, and
    // then change logs are requested without a forced rebuild.
    if (this.isInitialized()) {
      if (needMore.getAndSet(false)) {
        this.loadMore3(new ChannelListLoadCallback(this));
      }

      this.requestChangeLogs2(null, false);
    }

  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    Logger2.info(">> GroupChannelCollection::onAuthenticating().");
  }

  @Override
  public final void onChannelDeleted2(ChannelEventType collectionEventSource, AppUtilsKt eventDetail, String deletedChannelUrl, ChannelType channelType) {
    // Only GROUP channels are handled; the deleted URL goes into a ChatInitTask of kind 3 tagged
    // with categoryPoll.
    ChannelEventCategory category = ChannelEventCategory.categoryPoll;
    fp.a_2.u(collectionEventSource, "collectionEventSource");
    fp.a_2.u(deletedChannelUrl, "channelUrl");
    fp.a_2.u(channelType, "channelType");
    if (channelType == ChannelType.GROUP) {
      com.bumptech.glide.c_2.U1(taskQueue, new ChatInitTask(this, deletedChannelUrl, collectionEventSource, category, 3));
    }
  }

  @Override
  public final void onCurrentUserLeft(ChannelEventType collectionEventSource, AppUtilsKt eventDetail, BaseChannel channel) {
    fp.a_2.u(collectionEventSource, "collectionEventSource");
    fp.a_2.u(channel, "channel");
    // Non-group channels are ignored; a group channel goes down the deletion path of
    // ChannelEventCallable.
    if (channel instanceof GroupChannel) {
      SerialTaskQueue taskQueue = this.taskQueue;
      com.bumptech.glide.c_2.U1(taskQueue, new ChannelEventCallable(channel, collectionEventSource, eventDetail, this));
    }
  }

  @Override
  public final void onUserLeft(ChannelEventType source, AppUtilsKt eventDetail, BaseChannel channel) {
    fp.a_2.u(source, "collectionEventSource");
    fp.a_2.u(channel, "channel");
    // Non-group channels are ignored; a group channel goes down the update path of
    // ChannelEventCallable.
    if (channel instanceof GroupChannel) {
      SerialTaskQueue taskQueue = this.taskQueue;
      com.bumptech.glide.c_2.U1(taskQueue, new ChannelEventCallable(channel, source, this, eventDetail));
    }

  }

  @Override
  public final void onMemberCountChanged(ChannelEventType channelEventType, List channels) {
    ChannelEventCategory category = ChannelEventCategory.categoryReaction;
    fp.a_2.u(channelEventType, "collectionEventSource");
    fp.a_2.u(channels, "channels");
    Iterable channelObject = channels;
    ArrayList channelObjects = new ArrayList();

    // Non-group entries are dropped, and when none remain no task is built at all.
    for (Object item : channelObject) {
      if (item instanceof GroupChannel) {
        channelObjects.add(item);
      }
    }

    if (!channelObjects.isEmpty()) {
      SerialTaskQueue taskQueue = this.taskQueue;
      com.bumptech.glide.c_2.U1(taskQueue, new ChatInitTask(channelEventType, category, this, channelObjects, 2));
    }

  }

  @Override
  public final void onCacheChanged(boolean disconnected) {
    Logger2.info(">> GroupChannelCollection::onDisconnected().");
  }

  /**
   * HashSet.addAll keeps an existing equal element, so the matching old entries are removed first
   * to let the new channel objects replace them.
   */
  public final void addChannels(List channels) {
    Logger2.debug("adding channels: " + channels.size());
    if (!channels.isEmpty()) {
      synchronized (this.cachedChannels) {
        this.cachedChannels.removeAll((Collection) vo.r_2.n1((Iterable) channels));
        this.cachedChannels.addAll((Collection) channels);
        GroupChannel lastChannel = (GroupChannel) vo.r_2.Q0(this.getChannels());
        this.lastChannelKey = lastChannel != null ? MultiHandler.convertUserInfo(lastChannel) : null;
      }
    }
  }

  /**
   * Deletes the URLs through the DB's connectionManager before touching the cache. Returns whether
   * the cached set changed, and returns false for empty input without touching the DB.
   */
  public final boolean removeChannels(List channels) {
    Logger2.debug("deleting channels: " + channels.size());
    if (channels.isEmpty()) {
      return false;
    } else {
      ChannelDb channelDb = this.collectionManager.getChannelDb();
      ArrayList urls = new ArrayList(fp.b_2.i0((Iterable) channels, 10));
      for (Object channel : (Iterable) channels) {
        urls.add(((GroupChannel) channel).url);
      }

      channelDb.connectionManager.deleteChannels(urls);
      boolean removed;
      synchronized (this.cachedChannels) {
        removed = this.cachedChannels.removeAll((Collection) vo.r_2.n1((Iterable) channels));
        GroupChannel lastChannel = (GroupChannel) vo.r_2.Q0(this.getChannels());
        this.lastChannelKey = lastChannel != null ? MultiHandler.convertUserInfo(lastChannel) : null;
      }

      return removed;
    }
  }

  /**
   * A disposed collection reports no channels. Otherwise a snapshot is taken while holding the
   * set's monitor, and comparator is applied after the lock is released.
   */
  public final List getChannels() {
    List channels;
    if (this.isDisposed()) {
      channels = vo.t_2.a;
    } else {
      List snapshot;
      synchronized (this.cachedChannels) {
        snapshot = vo.r_2.j1(this.cachedChannels);
      }

      channels = vo.r_2.b1((Iterable) snapshot, this.comparator);
    }

    return channels;
  }

  public final boolean hasMore() {
    boolean hasMore;
    if (this.isDisposed()) {
      hasMore = false;
    } else {
      hasMore = this.hasMore.get();
    }

    return hasMore;
  }

  /**
   * Logs the name and URL of two cached channels, taken from an unordered HashSet, before deciding
   * how to load.
   */
  public final void loadMore3(ChannelCallbackHolder callback) {
    StringBuilder builder = new StringBuilder(">> GroupChannelCollection::loadMore(");
    builder.append(this.instanceId);
    builder.append("). hasMore: ");
    builder.append(this.hasMore());
    builder.append(", disposed: ");
    builder.append(this.isDisposed());
    builder.append(", first: ");
    HashSet cachedChannels = this.cachedChannels;
    BaseChannel firstChannel = (GroupChannel) vo.r_2.E0(cachedChannels);
    uo.h_2 last = null;
    uo.h_2 first;
    if (firstChannel != null) {
      first = new uo.h_2(firstChannel.name, firstChannel.url);
    } else {
      first = null;
    }

    builder.append(first);
    builder.append(", last: ");
    BaseChannel lastChannel = (GroupChannel) vo.r_2.P0(cachedChannels);
    if (lastChannel != null) {
      last = new uo.h_2(lastChannel.name, lastChannel.url);
    }

    builder.append(last);
    Logger2.debug(builder.toString());
    // When more pages exist and the collection is not disposed, a TaskCallable of kind 9 is handed
    // over with taskQueue. Otherwise the callback runs at once through TaskRunner with a
    // ChannelPredicate of kind 0.
    if (this.hasMore() && !this.isDisposed()) {
      SerialTaskQueue taskQueue = this.taskQueue;
      com.bumptech.glide.c_2.U1(taskQueue, new TaskCallable(9, this, callback));
    } else {
      TaskRunner.runWith(new ChannelPredicate(this, 0), callback);
    }
  }

  /**
   * Each dispatch needs an initialized collection and a non-null handler2. Added channels go to
   * ChannelListRefresher kind 0 and updated channels to kind 1. Deleted channels are reduced to
   * URLs and sent with the result's context.
   */
  public final void notifyResults(GroupChannelCacheUpsertResults result) {
    Logger2.dev("notifyCacheApplyResults(result: " + result + ") isLive=" + this.isInitialized() + ", handler=" + this.handler2);
    if (this.isInitialized()) {
      if (this.handler2 != null) {
        List added = result.addedChannels;
        boolean hasAdded = !added.isEmpty();
        CollectionContext context = result.cacheUpdate;
        if (hasAdded) {
          Logger2.info("notify added[" + context.collectionEventSource + "]: " + added.size());
          ChannelListUpdater handler = this.handler2;
          TaskRunner.runWith(new ChannelListRefresher(result, 0), handler);
        }

        List updated = result.updatedChannels;
        if (!updated.isEmpty()) {
          Logger2.info("notify updated[" + context.collectionEventSource + "]: " + updated.size());
          ChannelListUpdater handler = this.handler2;
          TaskRunner.runWith(new ChannelListRefresher(result, 1), handler);
        }

        if (!result.deletedChannels.isEmpty()) {
          Logger2.info("notify deleted[" + context.collectionEventSource + "]: " + result.deletedChannels.size());
          Iterable deleted = (Iterable) result.deletedChannels;
          ArrayList deletedUrls = new ArrayList(fp.b_2.i0(deleted, 10));
          for (Object deletedChannel : deleted) {
            deletedUrls.add(((GroupChannel) deletedChannel).url);
          }

          if (this.isInitialized()) {
            ChannelListUpdater handler = this.handler2;
            TaskRunner.runWith(new androidx.navigation.compose.w_2(18, context, deletedUrls), handler);
          }
        }

        if (added.isEmpty() && updated.isEmpty()) {
          result.deletedChannels.isEmpty();
        }
      }
    }

  }
}
