/*
 * Runs one of two stat jobs for an EventDispatcher as a Callable that returns the Unit instance.
 * Mode 0 flushes the repository of every registered controller; any other mode, and only while the
 * dispatcher's collection state is ENABLED, dispatches each controller's stats with the config for
 * its key.
 */
package app.context;

import app.kotlin.util.RuntimeChecks;
import app.stats.StatController;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import lang.UnitValue;

public final class StatsFlushTask implements Callable {
    public StatsFlushTask(EventDispatcher owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        UnitValue unit = UnitValue.INSTANCE;
        int currentMode = mode;
        final EventDispatcher dispatcher = this.owner;
        switch (currentMode) {
            case 0: {
                RuntimeChecks.checkParameterNotNull(dispatcher, "this$0");
                for (StatController controller : (Collection<StatController>) dispatcher.controllers.values()) {
                    controller.repository.flush();
                }
                return unit;
            }
            default:
                RuntimeChecks.checkParameterNotNull(dispatcher, "this$0");
                // When collection is PENDING, DISABLED or COLLECT_ONLY nothing is dispatched.
                if (dispatcher.collectionState == CollectionState.ENABLED) {
                    Map controllers = dispatcher.controllers;
                    for (final StatKey key : (Set<StatKey>) controllers.keySet()) {
                        final StatConfig config = dispatcher.getConfig(key);
                        final StatController controller = (StatController) controllers.get(key);
                        // The map lookup can give null for a key, which is skipped.
                        if (controller != null) {
                            dispatcher.dispatchStat(config, controller, true, null);
                        }
                    }
                }
                return unit;
        }
    }

    /**
     * Selects the job in call: 0 flushes, any other value dispatches.
     */
    public final int mode;
    public final EventDispatcher owner;
}
