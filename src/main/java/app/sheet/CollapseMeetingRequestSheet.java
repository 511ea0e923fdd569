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
 * Coroutine body that opens the meeting request sheet once per request; it runs straight through
 * and never suspends.
 */
public final class CollapseMeetingRequestSheet extends SuspendLambda implements Function2 {
    public final WritableState expandedState;
    public final EditAction eventBus;

    public CollapseMeetingRequestSheet(WritableState expandedState, EditAction eventBus, Continuation completion) {
        super(2, completion);
        this.expandedState = expandedState;
        this.eventBus = eventBus;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CollapseMeetingRequestSheet(expandedState, eventBus, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs a fresh copy built from the same captured state.
        return ((CollapseMeetingRequestSheet) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(result);

        // One-shot request: show the sheet expanded, then clear the flag
        WritableState writableState = expandedState;
        // The state must hold a non-null Boolean, or the cast and unboxing throw.
        if ((Boolean) writableState.getValue()) {
            ((SnackBarLauncher) eventBus).show("MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET", SheetValue.Expanded);
            writableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
