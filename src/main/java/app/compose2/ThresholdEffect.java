/*
 * Coroutine body that sets visibleState to true when threshold equals 1.0f and to false for any
 * other value, including NaN. create copies both fields into a fresh instance for each launch, and
 * invoke builds that copy and runs it at once with Unit. invokeSuspend never suspends; it rethrows
 * a failure passed in, then finishes in one step.
 */
package app.compose2;


import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;


public final class ThresholdEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final float threshold;
    public final androidx.compose.runtime.MutableState visibleState;

    public ThresholdEffect(float threshold, androidx.compose.runtime.MutableState visibleState, Continuation continuation) {
        super(2, continuation);
        this.threshold = threshold;
        this.visibleState = visibleState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ThresholdEffect(this.threshold, this.visibleState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ThresholdEffect) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Exact float equality: 0.99f gives false, and only 1.0f gives true.
        this.visibleState.setValue(Boolean.valueOf(this.threshold == 1.0f));
        return Unit.INSTANCE;
    }
}
