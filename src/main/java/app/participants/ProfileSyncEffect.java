/*
 * Effect body that, when the visible state is true, asks the profile view model's nextUrlFlow for
 * results matching the current profile text. It keeps the two states it was given; create copies
 * them into a fresh instance for each launch, and invoke runs that copy straight through.
 */
package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ProfileSyncEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $visible;
    public final MutableState $profileText;

    public ProfileSyncEffect(State visible, MutableState profileText, Continuation completion) {
        super(2, completion);
        this.$visible = visible;
        this.$profileText = profileText;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ProfileSyncEffect(this.$visible, this.$profileText, completion);
    }

    @Override
    public final Object invoke(Object firstComparator, Object secondComparator) {
        // Builds a copy bound to the given scope and continuation and runs its body once; the body
        // has no suspension point, so Unit is returned directly.
        ProfileSyncEffect effect = (ProfileSyncEffect) this.create((CoroutineScope) firstComparator, (Continuation) secondComparator);
        Unit value = Unit.INSTANCE;
        effect.invokeSuspend(value);
        return value;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the incoming result carries a failure.
        ResultKt.throwOnFailure($result);
        // A false visible state makes the effect do nothing.
        if (((Boolean) $visible.getValue()).booleanValue()) {
            FollowedParticipantsViewModel viewModel = FollowedParticipantsScreenKt.getProfileViewModel();
            // The text is read when the effect runs, not when it was created; no text yet asks for
            // the unfiltered list.
            String value = (String) $profileText.getValue();
            viewModel.nextUrlFlow.request(value == null ? "" : value);
        }
        return Unit.INSTANCE;
    }
}
