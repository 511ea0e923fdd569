/*
 * Calls requestAvailabilityCheck once on the captured BilateralMeetingViewModel and returns Unit
 * without suspending. CreateMeetingRequestScreen starts it whenever the available-rooms state
 * carries no data.
 */
package app.meetingrequest;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ViewModelRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BilateralMeetingViewModel $viewModel; // Reference to view model

    public ViewModelRefreshCoroutine(BilateralMeetingViewModel viewModel, Continuation cont) {
        super(2, cont);
        this.$viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        // Each create yields a new instance around the same view model, and the value argument is
        // ignored.
        return new ViewModelRefreshCoroutine($viewModel, cont);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object cont) {
        // The scope argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((ViewModelRefreshCoroutine) create((CoroutineScope) coroutineScope, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result passed as the resume value is rethrown here, and
        // requestAvailabilityCheck is not called. invoke always resumes with Unit.INSTANCE, so on
        // that path the check always runs.
        ResultKt.throwOnFailure(suspendResult);
        BilateralMeetingViewModel viewModel = $viewModel;
        viewModel.requestAvailabilityCheck();
        return Unit.INSTANCE;
    }
}
