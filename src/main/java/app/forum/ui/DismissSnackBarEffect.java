/*
 * A coroutine body that reads a Boolean from visibleState and, only when it is true, writes false
 * into dismissState; when it is false nothing is written. Both states are captured at construction
 * and passed on to every copy that create makes.
 */
package app.forum.ui;


import kotlin.coroutines.Continuation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class DismissSnackBarEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final State visibleState;
    public final MutableState dismissState;

    public DismissSnackBarEffect(State visibleState, MutableState dismissState, Continuation continuation) {
        super(2, continuation);
        this.visibleState = visibleState;
        this.dismissState = dismissState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DismissSnackBarEffect(this.visibleState, this.dismissState, continuation);
    }

    /**
     * Runs the body on a fresh copy made by create, not on this instance, and returns Unit
     * whatever the body returns; the first argument must be a CoroutineScope or the cast fails.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        DismissSnackBarEffect effect = (DismissSnackBarEffect) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        // The state must hold a non-null Boolean; anything else fails on the cast or on unboxing.
        if (((Boolean) this.visibleState.getValue()).booleanValue()) {
            this.dismissState.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
