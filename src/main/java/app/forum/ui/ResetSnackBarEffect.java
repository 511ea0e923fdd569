package app.forum.ui;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

import app.state.g1_2;
import app.state.p3_2;

/**
 * Sets the dismiss flag to false only if the visible state is true. Otherwise nothing changes.
 */
public final class ResetSnackBarEffect extends ap.i_2 implements gp.e_2 {
    public final p3_2 visibleState;
    public final g1_2 dismissState;

    public ResetSnackBarEffect(p3_2 visibleState, g1_2 dismissState, Continuation continuation) {
        super(2, continuation);
        this.visibleState = visibleState;
        this.dismissState = dismissState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetSnackBarEffect(this.visibleState, this.dismissState, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // A fresh copy runs to completion right away. Nothing here suspends, so Unit is always
        // returned.
        ResetSnackBarEffect effect = (ResetSnackBarEffect) create((rp.z_2) value, (Continuation) completion);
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
