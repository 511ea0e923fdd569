package app.meetingrequest;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

import app.state.p3_2;

/**
 * Asks eventInfoFlow to fetch pendingEventId only while enabledState is true and pendingRefresh is
 * still set. Otherwise it finishes without a request.
 */
public final class BilateralRefreshContinuation extends ap.i_2 implements gp.e_2 {
    public final BilateralMeetingViewModel viewModel;
    public final p3_2 enabledState;

    public BilateralRefreshContinuation(BilateralMeetingViewModel bilateralMeetingViewModel, p3_2 enabledState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = bilateralMeetingViewModel;
        this.enabledState = enabledState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BilateralRefreshContinuation(this.viewModel, this.enabledState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BilateralRefreshContinuation) create((rp.z_2) scope, (Continuation) continuation)).invokeSuspend(uo.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        l3_2.i0(obj);
        if (((Boolean) this.enabledState.getValue()).booleanValue()) {
            BilateralMeetingViewModel bilateralMeetingViewModel = this.viewModel;
            if (bilateralMeetingViewModel.pendingRefresh) {
                bilateralMeetingViewModel.eventInfoFlow.request(bilateralMeetingViewModel.pendingEventId);
            }
        }
        return uo.p_2.a;
    }
}
