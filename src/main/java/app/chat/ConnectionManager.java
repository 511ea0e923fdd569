/*
 * Holds the API host that the connection code uses, along with five helpers handed to a lazy
 * wrapper. Three of those helpers are built from this manager with kinds 0, 1 and 2.
 * evictAllConnections runs its work on a new thread.
 */
package app.chat;

import app.actions2.PoiTapRunnable;
import app.calendar2.AppUtilsKt;
import app.calendar2.BatchMessageTask;
import app.context.EventDispatcher;
import app.core2.AppContext;
import app.lazy.LazyValue;
import app.log.Logger2;
import app.peer.TaskRunnable;
import net.JsonUtils;

public final class ConnectionManager {
    public final AppContext context;
    public String currentHost;
    public final EventDispatcher settings;
    public final LazyValue pendingQueue = AppUtilsKt.lazy(PollStatus.PENDING_QUEUE);
    public final LazyValue reconnectScheduler = AppUtilsKt.lazy(new MarkerLayerRemover(this, 1));
    public final LazyValue heartbeat = AppUtilsKt.lazy(new MarkerLayerRemover(this, 0));
    public final LazyValue retryPolicy = AppUtilsKt.lazy(new MarkerLayerRemover(this, 2));
    public final LazyValue dispatcher = AppUtilsKt.lazy(PollStatus.DISPATCHER);

    public ConnectionManager(AppContext appContext, String str, EventDispatcher eventDispatcher) {
        this.context = appContext;
        this.currentHost = str;
        this.settings = eventDispatcher;
        BatchMessageTask batchMessageTask = BatchMessageTask.INSTANCE;
        // The marks ac1 and ac2 bracket the host lookup.
        batchMessageTask.mark("ac1");
        // A previously stored API host takes precedence over the given one.
        String savedHost = JsonUtils.getString(PoiTapRunnable.INSTANCE, "KEY_CURRENT_API_HOST");
        // A stored host replaces the argument. With no stored value, the host passed in is kept.
        if (savedHost != null) {
            str = savedHost;
        }
        this.currentHost = str;
        batchMessageTask.mark("ac2");
    }

    public final void evictAllConnections() {
        Logger2.dev("Evict all connections.");
        try {
            // The caller does not wait for eviction. Any Throwable from creating or starting the
            // thread is discarded, and the method still returns normally.
            new Thread(new TaskRunnable(29, this)).start();
        } catch (Throwable ignored) {
        }
    }
}
