/*
 * Coordinates background message sync per channel. onResult receives sync params and finds or
 * creates a MessageSyncRunner keyed by channel URL. It enqueues the params into that runner and
 * offers the runner to pendingQueue, first rebuilding the pool when executor is null or fails the
 * c_2.f1 check. onClear builds a fixed pool of at most four SyncWorker threads and moves queued
 * params out of the old runners into new ones. onRelease disposes everything and zeroes
 * workerCount, and onMessages disposes the runners of the channels given by URL. All of these
 * synchronize on this, so the pool, runners and queue change together.
 */
package app.cache.message;

import app.broadcast.ChannelManager;
import app.calendar2.NamedThreadFactory;
import app.context.EventDispatcher;
import app.core2.AppContext;
import app.extension.ChannelExtensions;
import app.log.LogCategory;
import app.log.Logger2;
import app.runtime.TypeChecks;
import app.sort.ListSorter2;
import app.sync.ErrorInfo;
import app.sync.MessageSyncParams;
import lifecycle.ResourceHolder;
import lifecycle.RunnerPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

public final class MessageSyncManager implements SyncListener, ResourceHolder {
    public final AppContext context;
    public final ChannelManager channelManager;
    public final EventDispatcher dispatcher;
    /**
     * Built with false in the constructor and handed to every new MessageSyncRunner, so the cache
     * callbacks below and all runners share one pool.
     */
    public final RunnerPool runnerPool;

    // Pool of worker threads for syncing
    public ExecutorService executor;
    /**
     * Holds the last requested worker count. onClear compares against it to skip rebuilding at the
     * same size, and onRelease resets it to 0 so a later onClear with a positive count rebuilds.
     */
    public final AtomicInteger workerCount = new AtomicInteger(0);
    /**
     * Holds runners that have work queued, in offer order. onResult offers a runner on every call,
     * so the same runner can appear more than once; onMessages removes a channel's entries and
     * onRelease empties the queue.
     */
    public final LinkedBlockingDeque<MessageSyncRunner> pendingQueue = new LinkedBlockingDeque<>();
    /**
     * Holds one runner per channel URL. onResult reuses an existing entry, so params for a channel
     * accumulate in a single runner's queue.
     */
    public final ConcurrentHashMap<String, MessageSyncRunner> runners = new ConcurrentHashMap<>();

    public MessageSyncManager(AppContext context, ChannelManager cm, EventDispatcher dispatcher) {
        this.runnerPool = new RunnerPool(false);
        this.context = context;
        this.channelManager = cm;
        this.dispatcher = dispatcher;
    }

    @Override
    public Object getCachedValue(String key) {
        // The pool's value is only passed through TypeChecks.check, so this method returns null
        // for every key.
        TypeChecks.check(runnerPool.getCachedValue(key));
        return null;
    }

    @Override
    public void onCacheUpdated(boolean added, String key, Object value) {
        TypeChecks.check(value);
        // The event is forwarded to the pool, but with the value replaced by null after it is
        // checked.
        runnerPool.onCacheUpdated(added, key, null);
    }

    @Override
    public void onClear() {
        // The worker count is capped at 4: maxApiCalls 10 gives 4 threads, and maxApiCalls 2 gives
        // 2. It is computed before the lock is taken.
        int nThreads = Math.min(context.config.maxApiCalls, 4);
        synchronized (this) {
            LogCategory category = LogCategory.MESSAGE_SYNC;
            Logger2.debugWithTag(category, "MessageSyncManager::startMessageSync(). maxApiCall: " + nThreads);
            Logger2.devWithTag(category, "MessageSyncManager::startMessageSync(). disabled: false");

            // Each guard that cannot start sync calls onRelease, so a refused start also tears
            // down any pool left from an earlier start.
            if (context.syncEnabled.get()) {
                if (context.isUserMissing()) {
                    Logger2.debugWithTag(category, "-- return (A user is not exists. Connection must be made first.)");
                    onRelease();
                    return;
                }

                if (channelManager.getChannelDb().reducingDbSize.get()) {
                    Logger2.debugWithTag(category, "reducing db size. will start when done");
                    onRelease();
                    return;
                }

                // getAndSet stores the new count even when it returns early, so repeated onClear
                // calls with an unchanged maxApiCalls do nothing.
                if (this.workerCount.getAndSet(nThreads) == nThreads) {
                    Logger2.debugWithTag(category, "same number of workers");
                    return;
                }

                // This is reached only when the count changed, so a zero or negative maxApiCalls
                // stops sync instead of building an empty pool.
                if (nThreads <= 0) {
                    onRelease();
                    return;
                }

                // Draining the unfinished runners and stopping pool
                List<MessageSyncParams> messageSyncParams = new ArrayList<>();
                // Queued params from every old runner are collected first. runners is then
                // cleared, so fresh runners are created when those params are resubmitted below.
                for (MessageSyncRunner runner : runners.values()) {
                    ListSorter2.drainTo(runner.messageSyncParamsQueue, messageSyncParams);
                }
                runners.clear();

                // Shutdown existing executor
                ExecutorService oldExecutor = executor;
                if (oldExecutor != null) {
                    com.bumptech.glide.c_2.S1(oldExecutor);
                }

                // Create new executor with given workers
                ExecutorService service = Executors.newFixedThreadPool(nThreads, new NamedThreadFactory("msm-mse"));
                // One SyncWorker is created per thread, each given its index and the new service.
                for (int i = 0; i < nThreads; i++) {
                    SyncWorker worker = new SyncWorker(this, i, service);
                    com.bumptech.glide.c_2.T1(service, worker);
                }
                // The new executor is assigned only after the workers are set up, so the onResult
                // calls below find it non-null.
                executor = service;
                for (MessageSyncParams params : messageSyncParams) {
                    // Each collected params is resubmitted through onResult, which rechecks the
                    // sync conditions and recreates a runner for its channel.
                    onResult(params, new androidx.fragment.app.f_2(9, params, this));
                }
            } else {
                onRelease();
            }
        }
    }

    @Override
    public synchronized void onRelease() {
        Logger2.debugWithTag(LogCategory.MESSAGE_SYNC, "MessageSyncManager::stopMessageSync");
        workerCount.set(0);
        for (MessageSyncRunner runner : runners.values()) {
            runner.dispose2();
        }
        runners.clear();
        pendingQueue.clear();
        ExecutorService oldExecutor = executor;
        if (oldExecutor != null) {
            com.bumptech.glide.c_2.S1(oldExecutor);
        }
        executor = null;
    }

    @Override
    public void onMessages(Collection<String> channelUrls) {
        // An empty collection returns before anything is logged.
        if (channelUrls.isEmpty()) {
            return;
        }

        LogCategory category = LogCategory.MESSAGE_SYNC;
        int size = channelUrls.size();
        Logger2.debugWithTag(category, "dispose " + size + " channels");
        for (String channelUrl : channelUrls) {
            // The lock is taken per URL rather than around the whole loop, so other synchronized
            // calls can run between channels.
            synchronized (this) {
                Logger2.debugWithTag(category, "dispose " + channelUrl);
                // Every matching runner in pendingQueue is disposed and removed, because the queue
                // can hold several entries for one URL.
                List<MessageSyncRunner> targets = pendingQueue.stream().filter(
                        r -> channelUrl.equals(r.channelUrl)).collect(Collectors.toList());
                for (MessageSyncRunner r : targets) {
                    r.dispose2();
                }
                pendingQueue.removeAll(targets);
                // Also removing the runner from the cache, so a new runner is created for this url later.
                MessageSyncRunner runner = runners.remove(channelUrl);
                if (runner != null) {
                    runner.dispose2();
                }
            }
        }
    }

    @Override
    public void onResult(MessageSyncParams response, ErrorInfo callback) {
        synchronized (this) {
            // A null result from the SkipSyncCheck lookup counts as not skipping.
            Boolean skipValue = (Boolean) ChannelExtensions.withChannel(response.channel, SkipSyncCheck.INSTANCE);
            boolean skip = skipValue != null ? skipValue : false;
            // Params are dropped without a log when sync is disabled, the channel cannot be
            // written to, or the channel is flagged to skip.
            if (context.syncEnabled.get() && response.channel.canWrite() && !skip) {
                LogCategory category = LogCategory.MESSAGE_SYNC;
                Logger2.debugWithTag(category, "MessageSyncManager:run=" + response);
                // Re-entering the same monitor is allowed. The restart comes before the runner
                // lookup, so a runner created below is not wiped by runners.clear() in onClear.
                synchronized (this) {
                    if (context.syncEnabled.get()) {
                        ExecutorService current = executor;
                        if (current == null || !com.bumptech.glide.c_2.f1(current)) {
                            Logger2.debugWithTag(category, "restarting sync");
                            onClear();
                        }
                    }
                }
                String channelUrl = response.channel.getUrl();
                MessageSyncRunner runner = runners.get(channelUrl);
                if (runner == null) {
                    Logger2.debugWithTag(category, "creating new runner");
                    // A new runner is built from the channel's URL and type and shares runnerPool.
                    // The callback is stored only on a newly created runner, so callbacks from
                    // later calls for the same channel are not kept.
                    runner = new MessageSyncRunner(context, channelManager, response.channel.getUrl(), response.channel.getType(), runnerPool);
                    runner.cleanUpHandler = callback;
                    runners.put(channelUrl, runner);
                }
                runner.enqueue(response);
                // The runner is offered on every call, even if it is already in pendingQueue.
                pendingQueue.offer(runner);
            }
        }
    }
}
