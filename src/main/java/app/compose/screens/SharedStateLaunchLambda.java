/*
 * Suspend lambda taking a SharedState. Each invoke builds a fresh instance bound to the given
 * state and continuation, then runs its body. The body hands the state to a new
 * SetVisibleStateCoroutine through launch and completes with Unit.
 */
package app.compose.screens;

import com.google.android.gms.internal.measurement.l3_2;

import app.lambda.ArityLambda;
import app.flow2.BuildersKt;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.state.SharedState;
import app.stdlib.Unit;
import kotlin.coroutines.Continuation;

public final class SharedStateLaunchLambda extends ArityLambda implements Function2 {
    
    public SharedStateLaunchLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // An arity of 2 matches the Function2 shape of state plus continuation. A new instance per
        // call keeps each invocation's state separate.
        SharedStateLaunchLambda lifter = new SharedStateLaunchLambda(2, completion);
        lifter.state = value;
        return lifter;
    }
    
    @Override
    public final Object invoke(Object value, Object completion) {
        // The argument must be a SharedState and the second one a Continuation, or these casts
        // throw ClassCastException.
        return ((SharedStateLaunchLambda) create((SharedState) value, (Continuation) completion))
                       .invokeSuspend(Unit.INSTANCE);
    }
    
    @Override
    public final Object invokeSuspend(Object value) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(value);
        SharedState current = (SharedState) state;
        // The body returns Unit right after launch, so this lambda never reports suspension
        // itself.
        BuildersKt.launch(new SetVisibleStateCoroutine(current));
        return Unit.INSTANCE;
    }
    
    /**
     * Set only by create, and read by invokeSuspend as the SharedState to launch with.
     */
    public Object state;
}
