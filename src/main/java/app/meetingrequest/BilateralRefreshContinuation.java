/*
 * Coroutine body that asks the view model's eventInfoFlow for event info again, but only when the
 * Compose State passed in holds true and the view model's pendingRefresh flag is set; the id sent
 * is pendingEventId. create copies both references into a new instance bound to the given
 * continuation, and invoke runs that copy's invokeSuspend once with Unit. The body has no
 * suspension point, so it finishes in a single pass.
 */
package app.meetingrequest;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import androidx.compose.runtime.State;

public final class BilateralRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BilateralMeetingViewModel viewModel;
    public final State enabledState;

    public BilateralRefreshContinuation(BilateralMeetingViewModel bilateralMeetingViewModel, State enabledState, Continuation continuation) {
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
        return ((BilateralRefreshContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if resumed with a failure result, before any state is read.
        ResultKt.throwOnFailure(obj);
        if (((Boolean) this.enabledState.getValue()).booleanValue()) {
            BilateralMeetingViewModel bilateralMeetingViewModel = this.viewModel;
            if (bilateralMeetingViewModel.pendingRefresh) {
                bilateralMeetingViewModel.eventInfoFlow.request(bilateralMeetingViewModel.pendingEventId);
            }
        }
        return Unit.INSTANCE;
    }
}
