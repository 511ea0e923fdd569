package app.forum.ui;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

import app.state.g1_2;
import app.state.p3_2;

/**
 * Clears the dismiss flag only while the visible state reads true. A hidden snack bar leaves the
 * flag as it is.
 */
public final class DismissSnackBarEffect extends ap.i_2 implements gp.e_2 {
    public final p3_2 visibleState;
    public final g1_2 dismissState;

    public DismissSnackBarEffect(p3_2 visibleState, g1_2 dismissState, Continuation continuation) {
        super(2, continuation);
        this.visibleState = visibleState;
        this.dismissState = dismissState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DismissSnackBarEffect(this.visibleState, this.dismissState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // invoke runs the body at once on a fresh instance and returns Unit. This body never
        // suspends.
        DismissSnackBarEffect effect = (DismissSnackBarEffect) create((rp.z_2) value, (Continuation) completion);
        uo.p_2 unit = uo.p_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(value);
        if (((Boolean) this.visibleState.getValue()).booleanValue()) {
            this.dismissState.setValue(Boolean.FALSE);
        }
        return uo.p_2.a;
    }
}
