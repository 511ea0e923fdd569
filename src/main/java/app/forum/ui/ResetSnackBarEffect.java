/*
 * A coroutine body that sets dismissState to false only when visibleState currently reads true,
 * and leaves it untouched otherwise. create hands the same two states to each new copy.
 */
package app.forum.ui;


import kotlin.coroutines.Continuation;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

public final class ResetSnackBarEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final State visibleState;
    public final MutableState dismissState;

    public ResetSnackBarEffect(State visibleState, MutableState dismissState, Continuation continuation) {
        super(2, continuation);
        this.visibleState = visibleState;
        this.dismissState = dismissState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetSnackBarEffect(this.visibleState, this.dismissState, continuation);
    }

    /**
     * Starts from a new copy built by create, drives its body once with Unit as the resume value,
     * and gives back Unit rather than the body's own result.
     */
    @Override
    public final Object invoke(Object value, Object completion) {
        ResetSnackBarEffect effect = (ResetSnackBarEffect) create((kotlinx.coroutines.CoroutineScope) value, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        // A null or non-Boolean value in visibleState fails here, on the cast or on unboxing.
        if (((Boolean) this.visibleState.getValue()).booleanValue()) {
            this.dismissState.setValue(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
