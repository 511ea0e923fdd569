package app.ui.notifications;

import app.kotlin.Unit;
import app.kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.kotlin.coroutines.jvm.SuspendLambda;
import app.kotlin.functions.Function1;
import app.kotlin.util.Intrinsics;
import app.participants.FollowedParticipantsViewModel;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Registered by ProfileScreen as its resume callback, so it asks the view model to refresh each
 * time the screen resumes.
 */
public final class ProfileRefreshLambda extends SuspendLambda implements Function1 {
    public ProfileRefreshLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ProfileRefreshLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        ProfileRefreshLambda lambda = (ProfileRefreshLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The result argument is only passed on to l3_2.i0; the refresh itself does not depend on
        // it.
        l3_2.i0(obj);
        FollowedParticipantsViewModel followedParticipantsViewModel = ProfileScreenKt.profileViewModel;
        // Throws an uninitialized-property error if ProfileScreen has not yet stored a view model.
        if (followedParticipantsViewModel != null) {
            followedParticipantsViewModel.refresh();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
        throw null;
    }
}
