package app.participants;

import app.coroutines.CoroutineSingletons;
import app.flow2.CoroutineScope;
import app.functions.Function2;
import app.kotlin.Unit;
import app.lambda.ArityLambda;
import app.state.ValueState;
import app.state.WritableState;
import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Coroutine body that pushes the current profile text to the view model's updates only when the
 * visible state is true.
 */
public final class ProfileSyncEffect extends ArityLambda implements Function2 {
    public final ValueState $visible;
    public final WritableState $profileText;

    public ProfileSyncEffect(ValueState visible, WritableState profileText, Continuation completion) {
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
        // A fresh instance per launch, so no state carries over between runs.
        ProfileSyncEffect effect = (ProfileSyncEffect) this.create((CoroutineScope) firstComparator, (Continuation) secondComparator);
        Unit value = Unit.INSTANCE;
        effect.invokeSuspend(value);
        return value;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0($result);
        // When visible is false nothing is sent, and the text stays local to the screen.
        if (((Boolean) $visible.getValue()).booleanValue()) {
            FollowedParticipantsViewModel viewModel = MyProfileScreen.getMyProfileViewModel();
            // The text is read when the effect runs, not when it was created.
            String value = (String) $profileText.getValue();
            viewModel.profileUpdates.update(value);
        }
        return Unit.INSTANCE;
    }
}
