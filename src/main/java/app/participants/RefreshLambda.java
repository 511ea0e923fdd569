/*
 * Coroutine body that asks the privacy screen's shared view model to refresh.
 */
package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

public final class RefreshLambda extends SuspendLambda implements Function1<Object, Object> {
    public RefreshLambda(int i, Continuation continuation) {
        // The arity goes to the base class; create always rebuilds with 1, matching the single
        // continuation argument.
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RefreshLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        // Takes only a continuation, so it can be launched without a receiver; the body runs on a
        // fresh copy.
        return ((RefreshLambda) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object pendingResult) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(pendingResult);
        // Reads the static field set by SettingsContent. If that screen has not been composed yet,
        // this throws UninitializedPropertyAccessException and refresh is not called.
        FollowedParticipantsViewModel followedParticipantsViewModel = PrivacySettingsScreen.viewModel;
        if (followedParticipantsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        followedParticipantsViewModel.refresh();
        return Unit.INSTANCE;
    }
}
