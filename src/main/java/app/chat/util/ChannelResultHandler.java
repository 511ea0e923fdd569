/*
 * Shares one pair of untyped slots and a flag across four unrelated callbacks, and each casts
 * first and second to the types it needs, so an instance works only with the method whose types it
 * was built for. createTasks turns track positions into ChannelItem tasks. prepareChannel turns a
 * SyncRequest into a future and may record it on the SyncManager. onResult applies a channel
 * changelog or failure to a GroupChannelCollection, and handleResponse replaces a result whose
 * value is 402 with an IntentHandler2 flow that has recovery handlers attached.
 */
package app.chat.util;

import android.content.Context;
import android.content.Intent;

import app.actions.ActionFactory;
import app.async.calls.AsyncCallHelper;
import app.async.tasks.Callable2;
import app.async.tasks.Future2;
import app.async.tasks.Result;
import app.async.tasks.Supplier;
import app.calendar2.AuthCredentials;
import app.calendar2.Failure;
import app.calendar2.NumberBase;
import app.channel.GroupChannel;
import app.channel.ops.ChannelManager;
import app.channel.order.ChannelSortOrder;
import app.channel.sync.ChannelActionHandler;
import app.channel.sync.ChannelEventCategory;
import app.channel.sync.ChannelEventType;
import app.channel.sync.ChannelFunctions;
import app.channel.sync.GroupChannelCacheUpsertResults;
import app.channel.sync.GroupChannelCollection;
import app.collect.TaskCollector;
import app.collect.TaskGroup;
import app.collect.TaskRunner;
import app.collect.TaskScheduler;
import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.dispatch.Dispatcher;
import app.errors.ErrorMapper;
import app.functions.OneArgFunction;
import app.kotlin.util.CollectionUtilsKt;
import app.kotlin.util.KotlinChecks;
import app.log.Logger2;
import app.media.source.MediaTrackGroup;
import app.messaging.IntentHandler2;
import app.sync.ChangelogData;
import app.sync.manager.SyncManager;
import app.sync.manager.SyncRequest;
import request.MultiHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class ChannelResultHandler implements ChannelTask, Supplier, Callable2 {

    public final Object first;
    public final boolean flag;
    public final Object second;

    /**
     * The two constructors differ only in parameter order and store the same three fields.
     */
    public ChannelResultHandler(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public ChannelResultHandler(Object first, boolean flag, Object second) {
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override
    public final TaskGroup createTasks(int index, MediaTrackGroup group, int[] tracks) {
        ChannelRequest senderImpl = (ChannelRequest) this.first;
        ChannelState trackSelectionView = (ChannelState) this.second;
        boolean flag = this.flag;
        Objects.requireNonNull(senderImpl);
        Dispatcher context = new Dispatcher(1, senderImpl);
        TaskScheduler scheduler = TaskRunner.instance;
        TaskCollector collector = new TaskCollector();
        // tracks needs at least group.length entries, since tracks[i] is read for each group
        // position i; every item shares the single Dispatcher built above.
        for (int i = 0; i < group.length; i++) {
            collector.add(new ChannelItem(index, group, i, trackSelectionView, tracks[i], flag, context));
        }
        return collector.build();
    }

    @Override
    public final Future2 prepareChannel(Object obj) {
        SyncManager syncManager = (SyncManager) this.first;
        boolean flag = this.flag;
        SyncRequest syncRequest = (SyncRequest) this.second;

        Void unit = (Void) obj;
        HashMap map = SyncManager.instances;
        // With flag set, pending is assigned while holding the SyncManager's monitor, so other
        // code locking that manager never sees a half-done assignment; the returned future comes
        // from a second toFuture call.
        if (flag) {
            synchronized (syncManager) {
                syncManager.pending = AsyncCallHelper.toFuture(syncRequest);
            }
        } else {
            Objects.requireNonNull(syncManager);
        }
        return AsyncCallHelper.toFuture(syncRequest);
    }

    /**
     * Expects a collection in first and an optional callback in second; flag chooses between
     * calling that callback and notifying the collection's own listeners. Results that are neither
     * NumberBase nor Failure change nothing and leave changelogPending as it was.
     */
    public final void onResult(AuthCredentials result) {
        GroupChannelCollection channelCollection = (GroupChannelCollection) this.first;
        boolean flag = this.flag;
        OneArgFunction onResult = (OneArgFunction) this.second;
        KotlinChecks.checkNotNullParameter(channelCollection, "this$0");
        Logger2.dev("++ result: " + result);
        if (result instanceof NumberBase) {
            ChangelogData changelogData = (ChangelogData) ((NumberBase) result).value;
            channelCollection.cursorToken.set(changelogData.cursor);
            GroupChannelCacheUpsertResults cacheResult = channelCollection.upsertChannels(
                    ChannelEventType.CHANNEL_CHANGELOG, ChannelEventCategory.categoryAll,
                    changelogData.upserted);

            List<String> channelUrlsToRemove = changelogData.deletedChannelUrls;
            Logger2.debug("deleting channels: " + channelUrlsToRemove.size());
            List removedChannels;
            // With no URLs listed, deletion skips both the connection manager and the cache.
            if (channelUrlsToRemove.isEmpty()) {
                removedChannels = EmptyList.INSTANCE;
            } else {
                ChannelManager channelManager = channelCollection.collectionManager.get();
                Collection collection = (Collection) channelUrlsToRemove;
                channelManager.connectionManager.deleteChannels(collection);
                HashSet hashSet = channelCollection.cachedChannels;
                // The scan and removal run under the cachedChannels lock, so no other holder of
                // that lock sees a partly filtered set. lastChannelKey is then recomputed from the
                // first remaining channel, or set to null when none remain.
                synchronized (hashSet) {
                    List arrayList = new ArrayList();
                    for (Object obj : channelCollection.cachedChannels) {
                        if (channelUrlsToRemove.contains(((GroupChannel) obj).url)) {
                            arrayList.add(obj);
                        }
                    }
                    if (arrayList.isEmpty()) {
                        removedChannels = EmptyList.INSTANCE;
                    } else {
                        channelCollection.cachedChannels.removeAll((Collection) CollectionUtils.toMutableList(arrayList));
                        GroupChannel channel = (GroupChannel) CollectionUtils.firstOrNull(
                                channelCollection.getChannels());
                        channelCollection.lastChannelKey = channel == null ? null : MultiHandler.convertUserInfo(channel);
                        removedChannels = arrayList;
                    }
                }
            }

            Collection deletedChannels = (Collection) cacheResult.deletedChannels;
            // The deleted list reported onward joins the channels removed from the cache here with
            // those the upsert itself deleted.
            cacheResult.deletedChannels = CollectionUtils.toList(
                    CollectionUtils.plus((Iterable) removedChannels, deletedChannels));

            // URL lists are pushed to the channel manager only while its memory store reports sync
            // as incomplete.
            if (!channelCollection.collectionManager.get().memoryStore.isSyncCompleted()) {
                ChannelManager channelManager = channelCollection.collectionManager.get();
                ChannelSortOrder order = channelCollection.query.sortOrder;
                Iterable addedChannels = (Iterable) cacheResult.addedChannels;
                ArrayList addedChannelUrls = new ArrayList(CollectionUtilsKt.sizeOrDefault(addedChannels, 10));
                for (Object channel : addedChannels) {
                    addedChannelUrls.add(((GroupChannel) channel).url);
                }

                Iterable<GroupChannel> deletedList = (Iterable) cacheResult.deletedChannels;
                ArrayList removedChannelUrls = new ArrayList(CollectionUtilsKt.sizeOrDefault(deletedList, 10));
                for (Object channel : deletedList) {
                    removedChannelUrls.add(((GroupChannel) channel).url);
                }
                channelManager.syncChannelUrls(order, addedChannelUrls, removedChannelUrls);
            }

            if (flag) {
                if (onResult != null) {
                    onResult.invoke(cacheResult);
                }
            } else {
                channelCollection.notifyResults(cacheResult);
            }
            // changelogPending is cleared on both the success and failure paths before the
            // follow-up action runs.
            channelCollection.changelogPending.set(false);
            app.calendar2.TaskRunner.run(ChannelFunctions.ON_CHANGELOG_SYNCED, null);
        } else if (result instanceof Failure) {
            // On failure the callback receives null instead of an upsert result, and only when
            // flag is set.
            if (flag && onResult != null) {
                onResult.invoke(null);
            }
            channelCollection.changelogPending.set(false);
            app.calendar2.TaskRunner.run(new ChannelActionHandler(0, result), null);
        }
    }

    @Override
    public final Object handleResponse(Result result) {
        Context loginRenderer = (Context) this.first;
        Intent stateEntry = (Intent) this.second;
        boolean flag = this.flag;
        Object handlerSecureDelete = IntentHandler2.handlerInstance;
        // The value must be an Integer, or the cast fails. Only 402 triggers the IntentHandler2
        // flow with its recovery handlers; every other value returns the incoming result
        // unchanged.
        boolean storeNotes = ((Integer) result.getValue()).intValue() == 402;
        if (storeNotes) {
            return IntentHandler2.create(loginRenderer, stateEntry, flag)
                    .recover(new ActionFactory(9), new ErrorMapper(27));
        } else {
            return result;
        }
    }
}
