/*
 * Clears a boolean flag held in Compose state and, only when it was set, starts a follow-up
 * coroutine. invoke builds a fresh copy through create and runs invokeSuspend directly.
 * invokeSuspend reads the flag and, if true, sets it to false and launches DelayedStatusUpdater
 * with the captured NavController in the captured scope.
 */
package app.businesscard;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

public final class ResetFlagEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the outer scope the follow-up runs in. It is passed in rather than taken from
     * create, so the follow-up is a child of that scope and is not cancelled when this effect is.
     */
    public final CoroutineScope scope;
    public final MutableState flagState;
    public final NavController navController;

    public ResetFlagEffect(CoroutineScope scope, MutableState flagState, NavController navController,
            Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.flagState = flagState;
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        MutableState flagState = this.flagState;
        NavController navController = this.navController;
        // The scope passed to create is ignored; the captured outer scope is reused.
        return new ResetFlagEffect(scope, flagState, navController, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ResetFlagEffect resetFlagEffect = (ResetFlagEffect) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetFlagEffect.invokeSuspend(unit);
        return unit;
    }

    // Clears the flag once and launches the delayed follow-up in the captured scope.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BusinessCardsViewModel businessCardsViewModel = BusinessCardScreens.accountViewModel;
        MutableState flagState = this.flagState;
        // The flag must hold a non-null Boolean, or unboxing fails. Setting it to false before
        // launching means a rerun while it is still false launches nothing.
        if ((Boolean) flagState.getValue()) {
            flagState.setValue(Boolean.FALSE);
            DelayedStatusUpdater delayedResetEffect = new DelayedStatusUpdater(navController);
            // CoroutineStart.DEFAULT schedules the follow-up at once on the scope's dispatcher;
            // this method does not wait for it.
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, delayedResetEffect);
        }
        return Unit.INSTANCE;
    }
}
