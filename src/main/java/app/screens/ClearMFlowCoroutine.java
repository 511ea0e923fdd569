package app.screens;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Two-argument coroutine body that sends a null request to clearFlowM, as
 * ClearMFlowSecondCoroutine does.
 */
public final class ClearMFlowCoroutine extends ap.i_2 implements gp.e_2 {
    public ClearMFlowCoroutine(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Arity is always 2 here, whatever the constructor was given, because invoke supplies a
        // scope and a continuation.
        return new ClearMFlowCoroutine(2, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearMFlowCoroutine coroutine = ((ClearMFlowCoroutine) create((rp.z_2) obj, (Continuation) obj2));
        uo.p_2 unit = uo.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        HomeScreenKt.getViewModel().clearFlowM.request(null);
        return uo.p_2.a;
    }
}
