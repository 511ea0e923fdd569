package app.elreno;

import app.lambda.ArityLambda;
import app.state.WritableState;

import c7.NavigationController;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Pops the navigation back stack once if the enabled state is true when this runs; otherwise it
 * does nothing.
 */
public final class FlushWhenEnabledContinuation extends ArityLambda implements gp.e_2 {
    public final NavigationController $saveHandler;
    public final WritableState<Boolean> $enabledState;

    public FlushWhenEnabledContinuation(WritableState<Boolean> writableState, NavigationController navigationController, Continuation continuation) {
        super(2, continuation);
        $saveHandler = navigationController;
        $enabledState = writableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The arguments are passed in constructor order, state first, which differs from the field
        // order.
        return new FlushWhenEnabledContinuation($enabledState, $saveHandler, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create ignores the receiver, so each run uses a fresh instance with the same state and
        // controller.
        return ((FlushWhenEnabledContinuation) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(uo.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0($result);
        // The state is read once per run, so a later change takes effect only on another run.
        if ($enabledState.getValue()) {
            $saveHandler.popBackStack();
        }
        return uo.p_2.a;
    }
}
