/*
 * A two-argument suspend lambda whose body completes at once with Unit. invoke builds a new
 * instance through create and runs it once, so collecting with it has no effect beyond checking
 * the resumed result.
 */
package app.events.screens;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Coroutine lambda over a flow collector that does nothing
public final class EmptyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public EmptyCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arity is fixed at 2 here, whatever value was passed to the constructor of this
        // instance.
        EmptyCoroutine emptyCoroutine = new EmptyCoroutine(2, continuation);
        return emptyCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        EmptyCoroutine emptyCoroutine = (EmptyCoroutine) create((FlowCollector) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is discarded, and invoke always returns Unit itself.
        emptyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure; otherwise nothing happens.
        kotlin.ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
