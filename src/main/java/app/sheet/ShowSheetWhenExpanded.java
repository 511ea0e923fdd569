/*
 * Coroutine body that, when a boolean flag is true, navigates the NavController to the path of a
 * newly built ElreNoComposerRoute and then sets the flag to false. create pairs the captured flag
 * and NavController with the supplied continuation in a new instance, and invoke runs that
 * instance straight away with Unit. It never suspends and always returns Unit.
 */
package app.sheet;

import kotlin.Unit;

import app.compose.screens.ElreNoComposerRoute;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ShowSheetWhenExpanded extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState expandedState;
    public final NavController sheetNavigator;

    public ShowSheetWhenExpanded(MutableState writableState, NavController navigationController, Continuation continuation) {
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
        return ((ShowSheetWhenExpanded) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here; invoke always supplies Unit.
        ResultKt.throwOnFailure(obj);

        MutableState writableState = this.expandedState;
        // Requires the state to hold a non-null Boolean, or unboxing throws a
        // NullPointerException.
        if ((Boolean) writableState.getValue()) {
            // A route object is built on each run only to read its path for navigation.
            String path = new ElreNoComposerRoute().getPath();
            this.sheetNavigator.navigate(path);

            // Resetting after navigating makes the request one-shot: a later run sees false and
            // does not navigate again until the flag is set to true.
            writableState.setValue(Boolean.FALSE);
        }

        return Unit.INSTANCE;
    }
}
