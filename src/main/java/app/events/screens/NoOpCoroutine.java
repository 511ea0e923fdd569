/*
 * A three-argument suspend block shaped as (flow collector, throwable, continuation) that does
 * nothing and returns Unit.
 */
package app.events.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class NoOpCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object obj) {
        FlowCollector flowCollector2 = (FlowCollector) flowCollector;
        Throwable th = (Throwable) throwable;
        Continuation continuation = (Continuation) obj;
        NoOpCoroutine noOpCoroutine = new NoOpCoroutine(3, continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit returned directly, since the body
        // never suspends.
        noOpCoroutine.invokeSuspend(unit);
        return unit;
    }

    public NoOpCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
