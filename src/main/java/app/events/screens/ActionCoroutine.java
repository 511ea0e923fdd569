/*
 * Wraps a plain no-argument action as a two-argument suspend lambda so it can be launched in a
 * coroutine scope. The scope argument is ignored, and the action runs once, synchronously, without
 * ever suspending.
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
public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Every copy made in create holds this same action, so each launched run invokes the same
     * action.
     */
    public final Function0 action;

    public ActionCoroutine(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ActionCoroutine actionCoroutine = new ActionCoroutine(this.action, continuation);
        return actionCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create makes a fresh instance for each call, then runs its body with Unit as the resumed
        // result.
        return ((ActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // An exception thrown by the action is not caught here and propagates out of invokeSuspend
        // to the caller or launching coroutine.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
