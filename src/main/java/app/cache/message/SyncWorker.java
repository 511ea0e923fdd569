/*
 * Worker loop that takes MessageSyncRunner tasks from the owner's pendingQueue and runs them one
 * at a time. The queue belongs to the owner, so any other worker using it competes for the same
 * runners. The loop ends and returns Unit once the check on the executor fails or the owner's
 * connected flag is clear.
 */
package app.cache.message;

import app.kotlin.util.Intrinsics;
import app.log.LogCategory;
import app.log.Logger2;
import core.Unit;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;

public final class SyncWorker implements Callable {
    public final MessageSyncManager owner;
    public final int workerId;
    public final ExecutorService executor;

    public SyncWorker(MessageSyncManager owner, int workerId, ExecutorService executor) {
        this.owner = owner;
        this.workerId = workerId;
        this.executor = executor;
    }

    @Override
    public final Object call() {
        MessageSyncRunner currentRunner;
        MessageSyncManager owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ExecutorService executor = this.executor;
        Intrinsics.checkNotNullParameter(executor, "$it");
        LogCategory logCategory = LogCategory.MESSAGE_SYNC;
        Logger2.debugWithTag(logCategory, "running worker#" + workerId + ".");
        while (true) {
            // Both conditions are checked before each take, not while the worker is blocked inside
            // it.
            if (com.bumptech.glide.c_2.f1(executor) && owner.context.connected.get()) {
                LogCategory logCategory2 = LogCategory.MESSAGE_SYNC;
                Logger2.debugWithTag(logCategory2, "worker#" + workerId + " waiting...");
                LinkedBlockingDeque<MessageSyncRunner> queue = owner.pendingQueue;
                currentRunner = null;
                try {
                    // take() blocks until a runner is queued, and an interrupt here throws into
                    // the catch below.
                    MessageSyncRunner messageSyncRunner = queue.take();
                    currentRunner = messageSyncRunner;
                    Logger2.debugWithTag(logCategory2, "worker#" + workerId + " take " + currentRunner + ", remaining queueSize: " + queue.size());
                    currentRunner.run();
                    Logger2.debugWithTag(logCategory2, "worker#" + workerId + " run done for " + currentRunner);
                } catch (Exception e) {
                    Logger2.debugWithTag(LogCategory.MESSAGE_SYNC, "worker#" + workerId + " interrupted " + currentRunner);
                }
            } else {
                Logger2.debugWithTag(LogCategory.MESSAGE_SYNC, "finished worker#" + workerId);
                return Unit.INSTANCE;
            }
        }
    }
}
