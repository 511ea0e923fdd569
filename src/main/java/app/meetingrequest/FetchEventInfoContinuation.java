/*
 * Coroutine body that requests DelegatesViewModel's delegatesFlow with that view model's eventId,
 * read when the body runs. create and invoke build a fresh copy bound to the given continuation
 * and run it once.
 */
package app.meetingrequest;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.model.BaseViewModel;

import kotlin.coroutines.Continuation;

public final class FetchEventInfoContinuation extends ap.i_2 implements gp.e_2 {
    public final DelegatesViewModel viewModel;

    public FetchEventInfoContinuation(DelegatesViewModel delegatesViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = delegatesViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchEventInfoContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchEventInfoContinuation) create((rp.z_2) scope, (Continuation) continuation)).invokeSuspend(uo.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l3_2.i0(obj);
        BaseViewModel.SimpleFlow simpleFlow = this.viewModel.delegatesFlow;
        String eventId = this.viewModel.eventId;
        if (eventId != null) {
            simpleFlow.request(eventId);
            return uo.p_2.a;
        }
        // With no eventId nothing is requested, and the method ends by throwing, either through
        // this call or through the throw null after it.
        fp.a_2.l0("eventId");
        throw null;
    }
}
