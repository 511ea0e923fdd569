/*
 * Coroutine body that runs a captured zero-argument block once and completes with Unit. create
 * copies the block into a new instance for each launch, and invoke runs that instance's body at
 * once, discarding its result.
 */
package app.session.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class InvokeBlockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 block;

    public InvokeBlockCoroutine(Function0 block, Continuation continuation) {
        super(2, continuation);
        this.block = block;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeBlockCoroutine(this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeBlockCoroutine coroutine = (InvokeBlockCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Fails before the block runs if resumed with a failure.
        ResultKt.throwOnFailure(obj);
        // An exception from the block propagates out of invokeSuspend and so out of invoke; the
        // block's return value is ignored.
        this.block.invoke();
        return Unit.INSTANCE;
    }
}
