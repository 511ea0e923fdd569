package app.meetingrequest;

import app.lambda.i_2;

import com.google.android.gms.internal.measurement.l3_2;

import gp.e_2;

import app.flow2.z_2;

import uo.p_2;

import kotlin.coroutines.Continuation;

/**
 * Calls requestBilateralInfo once per run and completes without suspending.
 */
public final class ViewModelCallCoroutine extends i_2 implements e_2 {
    public final CreateMeetingRequestViewModel $viewModel; // Reference to view model

    public ViewModelCallCoroutine(CreateMeetingRequestViewModel viewModel, Continuation cont) {
        super(2, cont);
        this.$viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        // The argument is ignored. Only the view model is carried into the new instance.
        return new ViewModelCallCoroutine($viewModel, cont);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object cont) {
        // The scope argument must be a z_2, or the cast throws ClassCastException.
        return ((ViewModelCallCoroutine) create((z_2) coroutineScope, (Continuation) cont))
                .invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        zo.a_2 suspendMarker = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(suspendResult);
        CreateMeetingRequestViewModel viewModel = $viewModel;
        viewModel.requestBilateralInfo(); // Call view model method
        return p_2.a;
    }
}
