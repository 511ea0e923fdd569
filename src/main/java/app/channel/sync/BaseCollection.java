/*
 * Base for a collection that listens to channel events for one user and tracks its own lifecycle.
 * The constructor builds two handler keys from instanceId and starts the collection in CREATED.
 * register() installs a ChannelEventHandler and a CollectionEventAdapter under those keys, and
 * unregister() removes them by the same keys. ChannelEventHandler then drives the abstract hooks
 * that subclasses implement. lifecycle is shared state guarded by lock. ensureInitialized() turns
 * a state other than INITIALIZED into an exception, and dispose3 sets DISPOSED, unregisters, then
 * drops the collection from the manager's pendingRequests.
 */
package app.channel.sync;

import app.broadcast.ChannelManager;
import app.channel.BaseChannel;
import app.channel.ChannelType;
import app.context.EventDispatcher;
import app.core2.AppContext;
import app.core2.ListenerNotifier;
import app.init.ChatInitializer;
import app.calendar2.AppUtilsKt;
import app.kotlin.util.Intrinsics;
import app.log.Logger2;
import app.message.BaseMessage2;
import com.google.android.gms.internal.measurement.l3_2;
import com.sendbird.android.exception.SendbirdException;
import functions.OneArgFunction;
import state.CollectionState;
import user.MuteRestrictionInfo;
import user.Sender;

import java.util.List;

public abstract class BaseCollection {
    public final AppContext client;
    public final ChannelManager collectionManager;
    public final EventDispatcher syncManager;
    public final OneArgFunction executor;
    public final String userId;
    public final String instanceId;
    public final String channelHandlerId;
    public final String feedChannelHandlerId;
    /**
     * Read and written through getLifecycle and setLifecycle, which both hold lock, so a state set
     * on one thread is seen by the others.
     */
    public CollectionState lifecycle;
    /**
     * Monitor used in this class only around reads and writes of lifecycle.
     */
    public final Object lock;
    public final CancelSelectionsRunnable handler;

    public BaseCollection(AppContext client, ChannelManager collectionManager, EventDispatcher syncManager, ListenerNotifier executor, String userId) {
        this.client = client;
        this.collectionManager = collectionManager;
        this.syncManager = syncManager;
        this.executor = executor;
        this.userId = userId;
        // The returned value is appended to both handler keys below and logged, so register and
        // unregister address the same two entries for this instance.
        instanceId = l3_2.R();
        channelHandlerId = "COLLECTION_CHANNEL_HANDLER_ID_".concat(instanceId);
        feedChannelHandlerId = "COLLECTION_FEED_CHANNEL_HANDLER_ID_".concat(instanceId);
        lifecycle = CollectionState.CREATED;
        lock = new Object();
        handler = new CancelSelectionsRunnable(this);
        Logger2.dev("Creating collection(" + getClass().getSimpleName() + ") for user: " + userId + ". InstanceId: " + instanceId);
    }

    /**
     * Routes a leave-type event to one of two hooks by comparing the affected user with the
     * signed-in user. For example, if the current user id is "a" and user.userId is "a",
     * onCurrentUserLeft runs; for "b", or when no user is signed in, onUserLeft runs.
     */
    public static final void leaveChannel(BaseCollection collection, ChannelEventType source, AppUtilsKt detail, BaseChannel channel, Sender user) {
        collection.getClass();
        Logger2.dev("onLeaveChannel() source: " + source + ", detail: " + detail + ", channel: " + channel.getUrl() + ", user: " + user.userId);
        Sender currentUser = ChatInitializer.currentUserOrNull();
        if (currentUser != null && Intrinsics.areEqual(currentUser.userId, user.userId)) {
            collection.onCurrentUserLeft(source, detail, channel);
        } else {
            collection.onUserLeft(source, detail, channel);
        }
    }

    /**
     * The order matters. The state becomes DISPOSED first, so later ensureInitialized calls fail
     * with 800600. Then the handlers are removed, and then the collection leaves the manager's
     * pendingRequests while holding that collection's monitor.
     */
    public void dispose3(boolean z) {
        setLifecycle(CollectionState.DISPOSED);
        unregister();
        ChannelManager manager = collectionManager;
        manager.getClass();
        Logger2.dev("removeCollection. collections: " + instanceId);
        synchronized (manager.pendingRequests) {
            manager.pendingRequests.remove(this);
        }
    }

    public final CollectionState getLifecycle() {
        CollectionState lifecycle;
        synchronized (lock) {
            lifecycle = this.lifecycle;
        }
        return lifecycle;
    }

    public final boolean isDisposed() {
        return getLifecycle() == CollectionState.DISPOSED;
    }

    /**
     * Logs on every call. Only INITIALIZED counts, so a collection in INITIALIZED_CACHE reports
     * false here.
     */
    public final boolean isInitialized() {
        Logger2.dev("BaseCollection lifecycle: " + getLifecycle());
        return getLifecycle() == CollectionState.INITIALIZED;
    }

    public abstract void onStart();

    public abstract void onHiddenChanged(boolean hidden);

    public abstract void onChannelDeleted2(ChannelEventType source, AppUtilsKt detail, String channelUrl, ChannelType channelType);

    public abstract void onCurrentUserLeft(ChannelEventType source, AppUtilsKt detail, BaseChannel channel);

    public abstract void onUserLeft(ChannelEventType source, AppUtilsKt detail, BaseChannel channel);

    public abstract void onMemberCountChanged(ChannelEventType source, List groupChannels);

    /**
     * No-op by default. ChannelEventHandler calls it with the mute info when the current user is
     * muted, and with null when that user is unmuted.
     */
    public void onMuted(MuteRestrictionInfo muteInfo) {
    }

    public abstract void onCacheChanged(boolean fromCache);

    /**
     * The default bodies of these three message hooks only reject a null source or channel. The
     * message, id or list is ignored unless a subclass overrides the hook.
     */
    public void onMessageReceived(ChannelEventType collectionEventSource, BaseChannel channel, BaseMessage2 message) {
        Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    public void onMessageDeleted2(ChannelEventType collectionEventSource, BaseChannel channel, long messageId) {
        Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    public void onMessageUpdated2(ChannelEventType collectionEventSource, BaseChannel channel, List messages) {
        Intrinsics.checkNotNullParameter(collectionEventSource, "collectionEventSource");
        Intrinsics.checkNotNullParameter(channel, "channel");
    }

    /**
     * Pairs with unregister: the listener built with 0 here is matched by one built with 1 there,
     * and both cache entries are keyed by the ids built in the constructor.
     */
    public void register() {
        ChannelEventListener listener = new ChannelEventListener(this, 0);
        executor.invoke(listener);
        ChannelEventHandler channelEventHandler = new ChannelEventHandler(this, 0);
        ChannelManager manager = collectionManager;
        manager.addCacheEntry(channelHandlerId, channelEventHandler);
        CollectionEventAdapter adapter = new CollectionEventAdapter(this);
        manager.addCacheEntry(feedChannelHandlerId, adapter);
    }

    public final void setLifecycle(CollectionState collectionLifecycle) {
        Intrinsics.checkNotNullParameter(collectionLifecycle, "collectionLifecycle");
        synchronized (lock) {
            Logger2.dev("set lifeCycle: " + collectionLifecycle);
            lifecycle = collectionLifecycle;
        }
    }

    /**
     * Returns normally in INITIALIZED. DISPOSED throws code 800600, and CREATED or
     * INITIALIZED_CACHE throws 800100. Any other state falls to the default branch and returns
     * without throwing.
     */
    public final void ensureInitialized() throws SendbirdException {
        if (!isInitialized()) {
            CollectionState state = getLifecycle();
            switch (state) {
                case DISPOSED:
                    throw new SendbirdException("Collection has been disposed.", 800600);
                case INITIALIZED_CACHE:
                case CREATED:
                    throw new SendbirdException("Collection has not been initialized.", 800100);
                default:
                    break;
            }
        }
    }

    /**
     * Removes exactly the two keys that register added. It leaves lifecycle unchanged; dispose3
     * sets DISPOSED before calling this.
     */
    public void unregister() {
        Logger2.dev("unregister");
        ChannelEventListener listener = new ChannelEventListener(this, 1);
        executor.invoke(listener);
        ChannelManager manager = collectionManager;
        manager.removeCacheEntry(channelHandlerId);
        manager.removeCacheEntry(feedChannelHandlerId);
    }
}
