/*
 * A two-argument coroutine lambda that reports whether a CreateMeetingRequestViewModel value is
 * the ShutDown constant. invoke casts the first argument, hands it to create, which stores it in a
 * fresh instance, and then runs invokeSuspend with the unit value. That body compares the stored
 * value by identity and returns the Boolean without suspending.
 */
package app.state;

import com.google.android.gms.internal.measurement.l3_2;
import functions.TwoArgFunction;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import suspension.SuspendState;
import unit.UnitValue;

public final class ShutDownStateCollector extends ArityLambda implements TwoArgFunction {
    public Object value;

    public ShutDownStateCollector(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ShutDownStateCollector continuation = new ShutDownStateCollector(2, completion);
        // invokeSuspend reads the argument from this field, so create must run before it.
        continuation.value = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument of any other type throws ClassCastException here, before create runs.
        return ((ShutDownStateCollector) create((CreateMeetingRequestViewModel) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(result);
        return Boolean.valueOf(((CreateMeetingRequestViewModel) this.value) == CreateMeetingRequestViewModel.ShutDown);
    }
}
