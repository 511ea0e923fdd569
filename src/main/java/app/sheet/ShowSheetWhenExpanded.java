package app.sheet;

import app.base.Unit;

import app.compose.screens.ElreNoComposerRoute;

import app.functions.Function2;

import app.intrinsics.CoroutineSingletons;

import app.lambda.SuspendLambda;

import app.navigation.NavigationController;

import app.state.WritableState;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that navigates to the personal entry composer route once per request; it never
 * suspends.
 */
public final class ShowSheetWhenExpanded extends SuspendLambda implements Function2 {
    public final WritableState expandedState;
    public final NavigationController sheetNavigator;

    public ShowSheetWhenExpanded(WritableState writableState, NavigationController navigationController, Continuation continuation) {
        super(2, continuation);
        this.expandedState = writableState;
        this.sheetNavigator = navigationController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowSheetWhenExpanded(this.expandedState, this.sheetNavigator, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call runs a fresh copy built from the same captured state and navigator.
        return ((ShowSheetWhenExpanded) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);

        WritableState writableState = this.expandedState;
        // The state must hold a non-null Boolean, or the cast and unboxing throw.
        if ((Boolean) writableState.getValue()) {
            String path = new ElreNoComposerRoute().getPath();
            NavigationController.navigateWithDefaults(this.sheetNavigator, path, null, 6);

            // Clearing after navigating makes this one-shot: a rerun does nothing until the flag
            // is set again.
            writableState.setValue(Boolean.FALSE);
        }

        return Unit.INSTANCE;
    }
}
