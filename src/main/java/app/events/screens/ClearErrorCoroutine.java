/*
 * A suspend block that takes a coroutine scope it never reads and, when run, passes null to the
 * registrationFlow of the view model returned by EventDetailsKt.getViewModel(), then finishes with
 * Unit without suspending.
 */
package app.events.screens;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClearErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The view model is looked up when the block runs instead of being held, so the request
        // goes to whatever instance getViewModel() returns at that moment.
        EventDetailsKt.getViewModel().registrationFlow.request(null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) shape; the scope argument is dropped here.
        return new ClearErrorCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearErrorCoroutine clearErrorCoroutine = (ClearErrorCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        clearErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    public ClearErrorCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
