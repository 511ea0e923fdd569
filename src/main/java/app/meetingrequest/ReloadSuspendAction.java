/*
 * Coroutine body that asks a BilateralMeetingViewModel to request its bilateral info once and then
 * completes without suspending.
 */
package app.meetingrequest;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ReloadSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BilateralMeetingViewModel $viewModel;

    public ReloadSuspendAction(BilateralMeetingViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create and runs it with Unit, so a
        // single lambda object can be launched repeatedly without sharing state between runs.
        return ((ReloadSuspendAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadSuspendAction(this.$viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the view model is touched.
        ResultKt.throwOnFailure(obj);
        this.$viewModel.requestBilateralInfo();
        return Unit.INSTANCE;
    }
}
