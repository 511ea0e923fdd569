/*
 * Builds the main chat runtime. createMainComponent creates a runner pool, a connectivity monitor
 * over the platform ConnectivityManager, an AppContext, an event scheduler, a command router and a
 * client config, then passes all of them and four component keys to a new ChatManager. A
 * StartupTrace mark follows each step, so the marks bracket each construction. The constructor
 * copies the keys from the static ComponentKeys constants, and equals and hashCode are defined
 * over those keys.
 */
package app.factory;

import android.content.Context;
import android.net.ConnectivityManager;

import app.cache.query.InitParams;
import app.calendar2.StartupTrace;
import app.component.ComponentKey;
import app.core2.AppContext;
import app.core2.AppState;
import app.core2.ChatManager;
import app.dispatch.CommandRouter;
import app.gateway.EventScheduler;
import app.kotlin.util.Intrinsics;
import lifecycle.ConnectivityMonitor;
import lifecycle.ErrorLog;
import lifecycle.RunnerPool;
import social.ClientConfig;

public final class AppComponents {
    public final ComponentKey firstKey;
    public final ComponentKey secondKey;
    public final ComponentKey thirdKey;
    public final ComponentKey fourthKey;

    /**
     * Copies the shared static keys, so every instance holds the same four references and any two
     * instances compare equal.
     */
    public AppComponents() {
        ComponentKey key1 = ComponentKeys.firstKey;
        ComponentKey key2 = ComponentKeys.secondKey;
        ComponentKey key3 = ComponentKeys.thirdKey;
        ComponentKey key4 = ComponentKeys.fourthKey;

        firstKey = key1;
        this.secondKey = key2;
        this.thirdKey = key3;
        this.fourthKey = key4;
    }

    /**
     * initParams is not null-checked, so a null throws when its context is read. Objects are built
     * in dependency order: AppContext needs the monitor and the pool, and the router and client
     * config need AppContext and the scheduler.
     */
    public final ChatManager createMainComponent(InitParams initParams, ErrorLog applicationStateHandler) {
        Intrinsics.checkNotNullParameter(applicationStateHandler, "applicationStateHandler");
        StartupTrace ts = StartupTrace.INSTANCE;
        ts.mark("a");

        RunnerPool runnerPool = new RunnerPool(true);
        ts.mark("b");

        Context context = initParams.context;
        Object service = context.getSystemService("connectivity");
        // Throws if the platform returns no connectivity service, before the cast is reached.
        Intrinsics.checkNotNullExpressionValue(service, "initParams.context.getSy\u2026ext.CONNECTIVITY_SERVICE)");
        ConnectivityManager rawMgr = (ConnectivityManager) service;
        ts.mark("c");

        ConnectivityMonitor connectivityMonitor = new ConnectivityMonitor(rawMgr);
        ts.mark("d");

        // Counts as foreground when the handler's enabled flag is false or its current state is
        // FOREGROUND. For example, an enabled handler in any other state gives false.
        boolean isForeground = !applicationStateHandler.enabled ||
                applicationStateHandler.state.get() == AppState.FOREGROUND;
        AppContext appContext = new AppContext(initParams, connectivityMonitor, runnerPool, isForeground);
        ts.mark("e");

        EventScheduler scheduler = new EventScheduler();
        ts.mark("f");

        CommandRouter router = new CommandRouter(appContext, scheduler);
        ts.mark("g");

        ClientConfig clientConfig = new ClientConfig(context, appContext, scheduler);
        ts.mark("h");

        ts.mark("scm_main_create");
        // The keys are passed in second, third, first, fourth order, so reordering them changes
        // which key ChatManager receives in each position.
        ChatManager chatManager = new ChatManager(
                initParams.appId,
                applicationStateHandler,
                connectivityMonitor,
                runnerPool,
                appContext,
                scheduler,
                clientConfig,
                router,
                secondKey,
                thirdKey,
                firstKey,
                fourthKey
        );
        ts.mark("scm_main_create_done");
        ts.mark("i");

        return chatManager;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof AppComponents)) return false;

        AppComponents otherComponents = (AppComponents) other;
        ComponentKey otherFirst = otherComponents.firstKey;

        if (!Intrinsics.areEqual(firstKey, otherFirst)) return false;
        if (!Intrinsics.areEqual(secondKey, otherComponents.secondKey)) return false;
        if (!Intrinsics.areEqual(thirdKey, otherComponents.thirdKey)) return false;
        if (!Intrinsics.areEqual(fourthKey, otherComponents.fourthKey)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the first three keys as (first*31 + second)*31 + third. For example, hashes 1,
        // 2 and 3 give (31+2)*31+3 = 1026.
        return thirdKey.hashCode() +
                (secondKey.hashCode() +
                        (firstKey.hashCode() * 31)) * 31;
    }
}
