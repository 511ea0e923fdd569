package app.events.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * EventsScreen's restart block (app.ui2.ComposableSlotLambda kind 17, an R8 merge of restart
 * lambdas: mapped member by member): composes the screen again with the same arguments.
 */
public final class EventsScreenRestart implements Function2<Composer, Integer, Unit> {
    private final NavHostController navController;
    private final String userId;
    private final int changed;

    public EventsScreenRestart(NavHostController navController, String userId, int changed) {
        this.navController = navController;
        this.userId = userId;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        EventsScreenKt.EventsScreen(navController, userId, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
