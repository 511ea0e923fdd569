/*
 * Refreshes the view model stored in ProfileScreenKt.profileViewModel; ProfileScreen launches it
 * on each resume. It throws an UninitializedPropertyAccessException when no view model has been
 * stored yet.
 */
package app.ui.notifications;

import app.participants.FollowedParticipantsViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileRefreshLambda extends SuspendLambda implements Function1<Object, Object> {
    public ProfileRefreshLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The arity is 1 here, matching Function1's single continuation argument.
        return new ProfileRefreshLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A fresh instance runs the body immediately, and Unit is returned regardless of what the
        // body returns.
        ProfileRefreshLambda lambda = (ProfileRefreshLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result argument is only checked for a failure; the refresh itself does not depend on
        // it.
        ResultKt.throwOnFailure(obj);
        FollowedParticipantsViewModel followedParticipantsViewModel = ProfileScreenKt.profileViewModel;
        if (followedParticipantsViewModel != null) {
            followedParticipantsViewModel.refresh();
            return Unit.INSTANCE;
        }
        // Reached only when ProfileScreen has not stored a view model yet.
        Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
        throw null;
    }
}
