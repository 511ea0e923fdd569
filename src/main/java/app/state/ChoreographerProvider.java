/*
 * A coroutine lambda of arity two whose body returns the Choreographer of the thread it runs on,
 * with no suspension point. invoke casts its arguments to a scope handle and a continuation,
 * builds a fresh instance through create, and runs invokeSuspend with the unit value.
 */
package app.state;

import android.view.Choreographer;
import com.google.android.gms.internal.measurement.l3_2;
import coroutines.ScopeHandle;
import functions.TwoArgFunction;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import suspension.SuspendState;
import unit.UnitValue;

public final class ChoreographerProvider extends ArityLambda implements TwoArgFunction {
    public ChoreographerProvider(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is dropped, so each call gets a new instance bound only to the
        // continuation.
        return new ChoreographerProvider(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChoreographerProvider) create((ScopeHandle) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(result);
        return Choreographer.getInstance();
    }
}
