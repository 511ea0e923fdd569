/*
 * Suspend lambda that runs a stored no-argument action when invoked with a coroutine scope and a
 * continuation. Each call runs on a new instance built by create and finishes with Unit in a
 * single pass.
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
public final class ThirdActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This instance and all its create copies use the same action reference.
     */
    public final Function0 action;

    public ThirdActionCoroutine(Function0 action, Continuation continuation) {
        super(2, continuation);
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ThirdActionCoroutine thirdActionCoroutine = new ThirdActionCoroutine(this.action, continuation);
        return thirdActionCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Casting p1 to CoroutineScope means only a scope can be passed as the first argument.
        return ((ThirdActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // Any value the action returns is discarded.
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
