package app.businesscard;

import com.google.android.gms.internal.measurement.ResultChecks;

import app.flow2.CoroutineScope;
import coroutines.ScopeBuilders;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import lambdas.SuspendLambda;

import lang.Unit;

import navigation.NavigationHandle;

import app.state.WritableState;

/**
 * Effect body for a coroutine builder. invoke runs it to completion at once, because invokeSuspend
 * never suspends.
 */
public final class ResetFlagEffect extends SuspendLambda implements Function2 {
    public final CoroutineScope scope;
    public final WritableState flagState;
    public final NavigationHandle viewState;

    public ResetFlagEffect(CoroutineScope scope, WritableState flagState, NavigationHandle viewState,
            Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.flagState = flagState;
        this.viewState = viewState;
    }

    /**
     * The passed value is ignored. The copy keeps the captured scope and states, so every run acts
     * on the same targets.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        WritableState flagState = this.flagState;
        NavigationHandle viewState = this.viewState;
        return new ResetFlagEffect(scope, flagState, viewState, continuation);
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
        ResultChecks.throwOnFailure(result);
        BusinessCardsViewModel businessCardsViewModel = BusinessCardScreens.businessCardsViewModel;
        WritableState flagState = this.flagState;
        // Work happens only while the flag is true, and the flag is cleared before the launch, so
        // a rerun while it is false starts no second DelayedResetEffect. A null flag value would
        // fail on unboxing.
        if ((Boolean) flagState.getValue()) {
            flagState.setValue(Boolean.FALSE);
            DelayedResetEffect delayedResetEffect = new DelayedResetEffect(viewState, null);
            ScopeBuilders.launch(scope, null, 0, delayedResetEffect, 3);
        }
        return Unit.INSTANCE;
    }
}
