/*
 * Coroutine body that clears the state flow of the shared FlowViewModel held in the static field
 * l3_2.b by passing null to the flow's c method. Each invoke builds a fresh instance through
 * create and runs its body once; the body has no suspension point.
 */
package app.analytics2;

import app.flow.FlowViewModel;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

import uo.p_2;

public final class ClearViewModelCoroutine extends ap.i_2 implements gp.e_2 {
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearViewModelCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearViewModelCoroutine) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        FlowViewModel flowViewModel = l3_2.b;
        // A missing view model is an error, so the body reports it and throws rather than skipping
        // the clear.
        if (flowViewModel == null) {
            fp.a_2.l0("viewModel");
            throw null;
        }
        flowViewModel.stateFlow.c(null);
        return p_2.a;
    }

    public ClearViewModelCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
