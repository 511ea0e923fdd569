/*
 * Coroutine body that runs an optional no-argument callback once and completes with Unit. create
 * copies the callback into a fresh instance and invoke runs that instance. The coroutine scope
 * argument is cast but otherwise unused.
 */
package app.members;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 callback;

    public CallbackContinuation(Function0 callback, Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallbackContinuation(this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CallbackContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Function0 action = this.callback;
        // A null callback is allowed and makes the coroutine finish without doing anything.
        if (action != null) {
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
