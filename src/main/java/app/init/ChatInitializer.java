/*
 * Holds the process-wide chat instance and its executors in static fields, and sets them up or
 * tears them down. init checks the app ID and then takes one of two paths. If an existing
 * ChatManager matches on app ID, local cache config, cache store and caching flag, it keeps that
 * instance. Otherwise it swaps in new executors, resets lifecycle and changelog state, and hands
 * an InitTask with the new init executor to c_2.V1. getChatMain reads the shared instance, first
 * waiting up to seven seconds on a Future obtained for the init executor when init has run but no
 * instance is set. initDatabase opens the database; on failure it either drops the whole instance
 * (corruption) or falls back to running without caching through clearCachedDataBlocking.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import async.AsyncCallHelper;
import callback.ResponseCallback;
import com.google.android.gms.internal.measurement.l3_2;
import com.brabevel.g3_2;
import com.sendbird.android.exception.SendbirdException;
import config.LocalCacheConfig;
import app.core2.AppContext;
import core.ApplicationState;
import app.core2.ChatManager;
import app.channel.ops.CacheStrategy;
import app.channel.ops.DbDataSource;
import app.chat2.SendbirdInitErrorHandler;
import init.ContextRunnable;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import lang.Unit;
import lifecycle.ErrorLog;
import listener.PollListener;
import app.log.LogLevel;
import app.log.Logger2;

import net.zetetic.database.sqlcipher.SQLiteDatabaseCorruptException;

import app.cache.query.InitParams;
import preferences.AllChangelogStore;
import preferences.ChangelogStore;
import preferences.UnifiedChangelogStore;
import request.ChannelRequest;
import session.PollService;
import session.SessionRegistry;
import storage.StorageUtils;
import tasks.HandlerTask;
import pp.StringUtils;
import user.Sender;
import util.CallbackDispatcher;
import app.calendar2.ExecutorFactory;
import app.calendar2.Failure;
import util.InitEvents;
import util.Result;
import util.Success;
import util.SyncFlag;
import warmup.WarmUpThread;

public abstract class ChatInitializer {
    /**
     * Replaced on every full init; the same-parameters path uses it for the HandlerTask when
     * caching is requested before database setup has finished.
     */
    public static ExecutorService cacheExecutor;
    /**
     * One ErrorLog shared by every init: a full init unregisters it from the Application and
     * clears its flag and state, and a same-parameters init with foreground set calls reset on it.
     */
    public static final ErrorLog lifecycleCallbacks;
    /**
     * Shared instance that getChatMain returns; cleared by a full init and after a database
     * corruption, and never assigned in this class.
     */
    public static ChatManager mainChat;
    /**
     * Created once at class load and, unlike the two executors below and above, never replaced
     * here.
     */
    public static final ExecutorService eventExecutor = ExecutorFactory.create("sbc_we");
    /**
     * Set at the end of a full init, right after the InitTask is handed over, and cleared on
     * database corruption; getChatMain only waits when this is true and mainChat is still null.
     */
    public static boolean initFinished = false;
    /**
     * Cleared when a full init asks for caching; set by initDatabase both on success and after
     * falling back to no caching.
     */
    public static boolean isDatabaseSetupFinished = false;
    public static ExecutorService initExecutor;

    static {
        ErrorLog errorLog = new ErrorLog();
        lifecycleCallbacks = errorLog;
    }

    /**
     * On the full-reinit path the context in initParams must be non-null, since
     * getApplicationContext is called on it outside any try block further down.
     */
    public static void init(InitParams initParams, SendbirdInitErrorHandler sendbirdInitErrorHandler) {
        // The level from the params is applied only while the current minimum level ranks above
        // DEV by order, so a DEV or lower setting is kept as it is.
        if (Logger2.minLevel.getOrder$sendbird_release() > LogLevel.DEV.getOrder$sendbird_release()) {
            LogLevelSetting logLevelSetting = initParams.logLevel;
            LogLevel logLevel;
            switch (logLevelSetting) {
                case VERBOSE:
                    logLevel = LogLevel.VERBOSE;
                    break;
                case DEBUG:
                    logLevel = LogLevel.DEBUG;
                    break;
                case INFO:
                    logLevel = LogLevel.INFO;
                    break;
                case WARN:
                    logLevel = LogLevel.WARN;
                    break;
                case ERROR:
                    logLevel = LogLevel.ERROR;
                    break;
                case NONE:
                    logLevel = LogLevel.NONE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            Logger2.minLevel = logLevel == LogLevel.INTERNAL ? LogLevel.VERBOSE : logLevel;
        }
        Logger2.info("init: " + initParams);
        // A blank app ID ends the call after dispatching an error to the handler; any previous
        // instance and its executors stay untouched.
        if (StringUtils.isBlank(initParams.appId)) {
            Logger2.dev("App ID should contain a valid value.");
            CallbackDispatcher.dispatch(new InitHandlerCall(sendbirdInitErrorHandler, 0), sendbirdInitErrorHandler);
            return;
        }
        // Captured before mainChat is cleared below, because this previous instance, possibly
        // null, is what gets passed into the InitTask.
        ChatManager chatMain = mainChat;
        Logger2.debug(new StringBuilder("previous chatMain exists: ").append(chatMain != null).toString());
        if (chatMain != null) {
            AppContext config = chatMain.config;
            if (config != null) {
                InitParams initParams2 = config.initParams;
                String appId = initParams2.appId;
                boolean isParamsSame;
                // The instance counts as the same only when app ID, local cache config and cache
                // store are all equal and the requested caching flag equals the instance's current
                // one; for example, same appId but useCaching true against a live false forces a
                // full reinit.
                if (Objects.equals(initParams.appId, appId)
                        && Objects.equals(initParams.localCacheConfig, initParams2.localCacheConfig)
                        && Objects.equals(initParams.cacheStore, initParams2.cacheStore)) {
                    boolean useCaching = config.useCaching.get();
                    isParamsSame = initParams.useCaching == useCaching;
                } else {
                    isParamsSame = false;
                }
                if (isParamsSame) {
                    Logger2.debug("Same appId(" + initParams2.appId + ") & useCaching value(" + initParams2.useCaching
                            + ") & localCacheConfig(" + initParams2.localCacheConfig + ").");
                }
                if (isParamsSame) {
                    Logger2.debug("same init. isDbOpened = " + ((DbDataSource) chatMain.databaseHolder.getValue()).isOpened
                            + ", isDatabaseSetupFinished = " + isDatabaseSetupFinished);
                    // Reuse the existing instance and only take over the changed settings
                    AppContext defaultAppContext = chatMain.config;
                    // Only these settings are taken over on the live params; the fields compared
                    // above already match, so the instance and its database are kept.
                    defaultAppContext.setUseCaching(initParams.useCaching);
                    InitParams initParams3 = defaultAppContext.initParams;
                    initParams3.logLevel = initParams.logLevel;
                    initParams3.foreground = initParams.foreground;
                    initParams3.appVersion = initParams.appVersion;
                    initParams3.localCacheConfig = LocalCacheConfig.copy(initParams.localCacheConfig, 0L, null, 31);
                    initParams3.cacheStore = initParams.cacheStore;
                    if (initParams.foreground) {
                        lifecycleCallbacks.reset();
                    }
                    // With caching wanted and setup not done, the handler goes to the cache
                    // executor with a HandlerTask instead of being called here, and nothing is
                    // dispatched from this path if cacheExecutor is null.
                    if (initParams.useCaching && !isDatabaseSetupFinished) {
                        ExecutorService executorService = cacheExecutor;
                        if (executorService != null) {
                            com.bumptech.glide.c_2.V1(executorService, new HandlerTask(4, sendbirdInitErrorHandler));
                        }
                    } else {
                        CallbackDispatcher.dispatch(new InitHandlerCall(sendbirdInitErrorHandler, 2), sendbirdInitErrorHandler);
                    }
                    return;
                }
            }
        }
        // The old executors are passed to c_2.S1 before new ones replace them; the millisecond
        // suffix gives each init's executors a distinct name.
        ExecutorService executorService2 = initExecutor;
        if (executorService2 != null) {
            com.bumptech.glide.c_2.S1(executorService2);
        }
        ExecutorService executorService3 = cacheExecutor;
        if (executorService3 != null) {
            com.bumptech.glide.c_2.S1(executorService3);
        }
        // initFinished keeps its value from any earlier init, so a getChatMain call made during
        // this window waits on the new init executor instead of throwing at once.
        mainChat = null;
        initExecutor = ExecutorFactory.create("sbc_cmce_" + System.currentTimeMillis());
        cacheExecutor = ExecutorFactory.create("sbc_ce_" + System.currentTimeMillis());
        new WarmUpThread().start();
        Context context = initParams.context;
        // Any exception while unregistering is swallowed so the reinit goes on.
        try {
            Context applicationContext = context.getApplicationContext();
            Application application = applicationContext instanceof Application ? (Application) applicationContext : null;
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } catch (Exception unused) {
        }
        ErrorLog errorLog = lifecycleCallbacks;
        SyncFlag flag = errorLog.flag;
        // The flag is cleared under its own monitor, then the state starts over as BACKGROUND.
        synchronized (flag) {
            flag.set(false);
        }
        errorLog.state.set(ApplicationState.BACKGROUND);
        // Load the preference stores once, each on its own thread
        ChangelogStore changelogStore = ChangelogStore.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        // Each store is checked under its own monitor and only scheduled while its preferences are
        // still null, so a repeated init does not schedule it again.
        synchronized (changelogStore) {
            if (ChangelogStore.preferences == null) {
                com.bumptech.glide.c_2.W1("lcp_init", new ContextRunnable(17, changelogStore, applicationContext));
            }
        }
        UnifiedChangelogStore unifiedChangelogStore = UnifiedChangelogStore.INSTANCE;
        Context applicationContext1 = context.getApplicationContext();
        synchronized (unifiedChangelogStore) {
            if (UnifiedChangelogStore.preferences == null) {
                com.bumptech.glide.c_2.W1("ulcp_init", new ContextRunnable(18, unifiedChangelogStore, applicationContext1));
            }
        }
        AllChangelogStore allChangelogStore = AllChangelogStore.INSTANCE;
        Context applicationContext2 = context.getApplicationContext();
        synchronized (allChangelogStore) {
            if (AllChangelogStore.preferences == null) {
                com.bumptech.glide.c_2.W1("alcp_init", new ContextRunnable(16, allChangelogStore, applicationContext2));
            }
        }
        // Only a caching init resets the database flag; a non-caching init leaves it as it was.
        if (initParams.useCaching) {
            isDatabaseSetupFinished = false;
        }
        InitEvents initEvents = InitEvents.INSTANCE;
        // Completables queued by an earlier init are dropped before the new InitTask is handed
        // over.
        synchronized (initEvents) {
            InitEvents.completablePendingQueue.clear();
        }
        com.bumptech.glide.c_2.V1(initExecutor, new InitTask(chatMain, context, initParams, sendbirdInitErrorHandler, 0));
        // Set and signalled as soon as the task is handed over, without waiting for its outcome
        // here.
        initFinished = true;
        initEvents.signalGate("INIT_FINISHED");
    }

    /**
     * The flag only decides whether an unfinished database setup is logged; it never blocks.
     * Throws RuntimeException when no instance exists after the optional wait.
     */
    public static ChatManager getChatMain(boolean z) {
        // Waits only when init has run but no instance is set yet; any exception from the wait, a
        // timeout after seven seconds included, is swallowed and the null check below decides.
        if (mainChat == null && initFinished) {
            // Wait for a pending init on the init executor
            try {
                Future future = com.bumptech.glide.c_2.V1(initExecutor, new g3_2(1));
                if (future != null) {
                    future.get(7L, TimeUnit.SECONDS);
                }
            } catch (Exception unused) {
            }
        }
        ChatManager chatManager = mainChat;
        if (chatManager == null) {
            Logger2.dev("SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().");
            throw new RuntimeException("SendbirdChat instance hasn't been initialized yet. Try SendbirdChat.init().");
        }
        if (!isDatabaseSetupFinished && z) {
            Logger2.dev("SendbirdChat db setup is not finished yet.");
        }
        return chatManager;
    }

    /**
     * Returns null on success or when no instance can be found. Returns a SendbirdException with
     * code 800700 when the Boolean from l3_2.O is false, or wraps any throwable from the steps
     * below.
     */
    public static SendbirdException clearCachedDataBlocking(Context context, ChatManager chatManager) {
        Logger2.dev("clearCachedDataBlocking");
        SendbirdException sendbirdException = null;
        Result result;
        try {
            // Keep the changelog base timestamp across clearing the store
            ChangelogStore changelogStore = ChangelogStore.INSTANCE;
            // The base timestamp is read before clearAll and written back under
            // KEY_CHANGELOG_BASE_TS; a null preferences object or editor skips the restore without
            // error.
            Number changelogBaseTs = changelogStore.getChangelogBaseTs();
            StorageUtils.clearAll(changelogStore);
            if (changelogBaseTs != null) {
                long longValue = changelogBaseTs.longValue();
                SharedPreferences preferences = changelogStore.getPreferences();
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    if (editor != null) {
                        SharedPreferences.Editor editor1 = editor.putLong("KEY_CHANGELOG_BASE_TS", longValue);
                        if (editor1 != null) {
                            editor1.apply();
                        }
                    }
                }
            }
            // With no manager given it falls back to getChatMain; if that throws, null is returned
            // and the database is left alone, although the changelog store has already been
            // cleared.
            if (chatManager == null) {
                try {
                    chatManager = getChatMain(false);
                } catch (Exception e) {
                    Logger2.error("clearCachedDataBlocking: chatMain is not initialized yet. " + e.getMessage());
                    return null;
                }
            }
            // The database-only cache clear and the close of the data source both happen before
            // l3_2.O is called with the context.
            chatManager.clearCache(CacheStrategy.DB_ONLY);
            ((DbDataSource) chatManager.databaseHolder.getValue()).close();
            boolean deleted = l3_2.O(context);
            result = new Success(deleted);
        } catch (Throwable th) {
            Logger2.error("Exception in deleting database. " + Log.getStackTraceString(th));
            result = new Failure(new SendbirdException(th, 0));
        }
        // Success(true) yields null; Success(false) yields the 800700 exception; Failure yields
        // its stored SendbirdException.
        if (result instanceof Success) {
            if (!(Boolean) ((Success) result).value) {
                sendbirdException = new SendbirdException("Failed to clear cached data.", 800700);
            }
        } else {
            if (!(result instanceof Failure)) {
                throw new NoWhenBranchMatchedException();
            }
            sendbirdException = (SendbirdException) ((Failure) result).error;
        }
        return sendbirdException;
    }

    /**
     * Throws if there is no initialized instance. Builds a ChannelRequest for the session's
     * current user and sends it on the poll service's API queue, with the listener inside a
     * PollListenerCallback.
     */
    public static final void subscribeCacheUpdates(PollListener pollListener) {
        ChatManager chatManager = getChatMain(true);
        PollListenerCallback callback = new PollListenerCallback(pollListener, 0);
        SessionRegistry sessionRegistry = chatManager.sessionRegistry;
        PollService pollService = (PollService) sessionRegistry.pollService.getValue();
        Sender currentUser = sessionRegistry.appContext.currentUser;
        ChannelRequest request = new ChannelRequest(currentUser);
        AsyncCallHelper.send(pollService.apiClient.getQueue(), request, new ResponseCallback(5, pollService, callback));
    }

    /**
     * Any exception from getChatMain, including the not-initialized RuntimeException, turns into
     * null.
     */
    public static final Sender currentUserOrNull() {
        try {
            return getChatMain(true).config.currentUser;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Blocks the calling thread for up to 60 seconds until DbOpenHandler counts the latch down.
     * Always returns Unit.INSTANCE; outcomes reach the caller only through the handler. str
     * becomes the AllChangelogStore app ID.
     */
    public static final Unit initDatabase(ChatManager chatManager, Context context, String str, SendbirdInitErrorHandler sendbirdInitErrorHandler) {
        Unit unit = Unit.INSTANCE;
        try {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            Context applicationContext = context.getApplicationContext();
            chatManager.openDatabase(applicationContext, new DbOpenHandler(sendbirdInitErrorHandler, countDownLatch));
            // A timeout is thrown as SendbirdException 800700 and lands in the catch below, which
            // takes the no-caching fallback.
            if (!countDownLatch.await(60L, TimeUnit.SECONDS)) {
                throw new SendbirdException("Db initialize took more than 60 seconds.", 800700);
            }
            AllChangelogStore allChangelogStore = AllChangelogStore.INSTANCE;
            allChangelogStore.setAppId(str);
            chatManager.getConfig().getCacheConfig().getLocalCachePrefetchSettings();
            allChangelogStore.flush();
            // The flag is set before the success callback is dispatched, so the handler already
            // sees setup as finished.
            isDatabaseSetupFinished = true;
            CallbackDispatcher.dispatch(InitCallbacks.SUCCESS, sendbirdInitErrorHandler);
        } catch (Throwable th) {
            try {
                // On corruption the whole instance is dropped rather than falling back.
                // initFinished is cleared first, so getChatMain below returns the instance or
                // throws without waiting on the init executor.
                if (th instanceof SQLiteDatabaseCorruptException) {
                    initFinished = false;
                    CacheStrategy clearCache = CacheStrategy.MEMORY_ONLY;
                    try {
                        ChatManager currentChatMain = getChatMain(false);
                        currentChatMain.destroy(clearCache);
                        Context paramsContext = currentChatMain.config.initParams.context;
                        Application application = paramsContext instanceof Application ? (Application) paramsContext : null;
                        if (application != null) {
                            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                        }
                    } catch (Exception unused) {
                    }
                    initFinished = false;
                    isDatabaseSetupFinished = false;
                    // With every flag cleared and mainChat null, later getChatMain calls throw
                    // until a new init builds an instance.
                    mainChat = null;
                    Logger2.warn("++ SQLiteDatabaseCorruptException occurred. It's highly likely that the password was wrong:\n" + Log.getStackTraceString(th));
                    CallbackDispatcher.dispatch(new InitErrorCallback(th, 0), sendbirdInitErrorHandler);
                    return unit;
                }
            } catch (Throwable th2) {
                // If the corruption cleanup itself throws, the original error is logged and
                // execution continues into the fallback below.
                Logger2.error("++ th: " + Log.getStackTraceString(th));
            }
            // Fall back to running without the local cache
            Logger2.warn("++ Changing to useLocalCache=false mode from exception:\n" + Log.getStackTraceString(th));
            // Caching is turned off before the cached data is cleared; the flag is then set to
            // finished so callers stop seeing setup as pending, and the handler still receives the
            // original error.
            chatManager.getConfig().setUseCaching(false);
            clearCachedDataBlocking(context, chatManager);
            isDatabaseSetupFinished = true;
            CallbackDispatcher.dispatch(new InitErrorCallback(th, 1), sendbirdInitErrorHandler);
        }
        return unit;
    }
}
