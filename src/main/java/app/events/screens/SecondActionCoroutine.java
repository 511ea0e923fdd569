/*
 * Runs one stored action from inside a coroutine. invoke clones the lambda through create with the
 * new continuation and runs the body at once, which calls the action and completes with Unit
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
public final class SecondActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared unchanged by all instances cloned from this one.
     */
    public final Function0 action;

    public SecondActionCoroutine(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SecondActionCoroutine secondActionCoroutine = new SecondActionCoroutine(this.action, continuation);
        return secondActionCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The result of invokeSuspend, which is always Unit here, is returned directly to the
        // caller.
        return ((SecondActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumed result is rethrown before the action can run.
        kotlin.ResultKt.throwOnFailure($result);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
