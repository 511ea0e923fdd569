package app.sheet;

import app.base.Unit;

import app.edit.EditAction;

import app.forum.ui.SnackBarLauncher;

import app.functions.Function2;

import app.intrinsics.CoroutineSingletons;

import app.lambda.SuspendLambda;

import app.scan.SheetValue;

import app.state.WritableState;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that opens the filter sheet once per request; it runs straight through and never
 * suspends.
 */
public final class CollapseFilterSheet extends SuspendLambda implements Function2 {
    public final EditAction eventBus;
    public final WritableState expandedState;

    public CollapseFilterSheet(WritableState expandedState, EditAction eventBus, Continuation completion) {
        super(2, completion);
        this.eventBus = eventBus;
        this.expandedState = expandedState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CollapseFilterSheet(expandedState, eventBus, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs a fresh copy built from the same captured state.
        return ((CollapseFilterSheet) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(result);

        // One-shot request: show the sheet expanded, then clear the flag
        WritableState writableState = expandedState;
        // The state must hold a non-null Boolean, or the cast and unboxing throw.
        if ((Boolean) writableState.getValue()) {
            ((SnackBarLauncher) eventBus).show("FILTER_SHEET", SheetValue.Expanded);
            writableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
