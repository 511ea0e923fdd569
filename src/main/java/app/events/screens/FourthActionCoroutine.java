/*
 * Adapts a no-argument action to a suspend lambda that takes a scope and a continuation. Each
 * invoke creates a new instance sharing the action and runs it straight through, returning Unit
 * without suspending.
 */
package app.events.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

// Coroutine lambda that runs the given action
public final class FourthActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured once and reused by every instance that create produces.
     */
    public final Function0 action;

    public FourthActionCoroutine(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FourthActionCoroutine fourthActionCoroutine = new FourthActionCoroutine(this.action, continuation);
        return fourthActionCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The scope is cast but otherwise unused, so a first argument that is not a scope fails
        // with ClassCastException.
        return ((FourthActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // An exception from the action is not caught here and ends the run.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
