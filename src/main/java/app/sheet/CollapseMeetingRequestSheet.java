/*
 * Coroutine body that, while a boolean state flag reads true, asks the EditAction to show the
 * "MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET" sheet Expanded and afterwards sets the flag to false.
 * create builds a new instance carrying the same flag and EditAction for the given continuation,
 * and invoke immediately runs that new instance with Unit. Nothing in the body suspends, so it
 * finishes in one pass and returns Unit.
 */
package app.sheet;

import kotlin.Unit;

import app.participants.EditAction;


import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.compose.material.ModalBottomSheetValue;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class CollapseMeetingRequestSheet extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState expandedState;
    public final EditAction eventBus;

    public CollapseMeetingRequestSheet(MutableState expandedState, EditAction eventBus, Continuation completion) {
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
        return ((CollapseMeetingRequestSheet) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the wrapped exception when the value handed in is a failure; invoke always hands
        // in Unit.
        ResultKt.throwOnFailure(result);

        // One-shot request: show the sheet expanded, then clear the flag
        MutableState writableState = expandedState;
        // Assumes the state holds a non-null Boolean, since a null value would fail on unboxing
        // here.
        if ((Boolean) writableState.getValue()) {
            eventBus.show("MEETING_REQUEST_CREATE_MAIN_SCREEN_SHEET", ModalBottomSheetValue.Expanded);
            writableState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
