package app.ui.notifications;

import app.core.ApiClient;
import app.flow2.BuildersKt;
import app.flow2.CoroutineScope;
import app.flow2.Dispatchers;
import app.kotlin.Unit;
import app.kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.kotlin.coroutines.jvm.SuspendLambda;
import app.kotlin.functions.Function2;
import app.kotlin.util.Intrinsics;
import app.participants.FollowedParticipantsViewModel;
import app.participants.PrivacySettingsSaver;
import app.state.WritableState;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.models_library.PrivacyPrefs;

import kotlin.coroutines.Continuation;

import trust.MediaTypes;

/**
 * Coroutine body that takes the privacy preferences currently held in prefsState and starts a save
 * of them through the profile view model.
 */
public final class PrivacyPrefsSaveLambda extends SuspendLambda implements Function2 {
    public final WritableState $prefsState;

    public PrivacyPrefsSaveLambda(WritableState prefsState, Continuation continuation) {
        super(2, continuation);
        this.$prefsState = prefsState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PrivacyPrefsSaveLambda(this.$prefsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body never suspends, so a single invokeSuspend call runs it to the end and the
        // result is always Unit.
        PrivacyPrefsSaveLambda lambda = (PrivacyPrefsSaveLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        PrivacyPrefs privacyPrefs = (PrivacyPrefs) this.$prefsState.getValue();
        // If the state holds no preferences, nothing is saved.
        if (privacyPrefs != null) {
            FollowedParticipantsViewModel followedParticipantsViewModel = ProfileScreenKt.profileViewModel;
            // Throws if ProfileScreen has not yet stored a view model in the static field.
            if (followedParticipantsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
                throw null;
            }
            // The save is launched in the view model's scope on the IO dispatcher rather than in
            // this coroutine, so this body returns without waiting for it.
            BuildersKt.launch(MediaTypes.viewModelScope(followedParticipantsViewModel), Dispatchers.io.plus(ApiClient.factory), 0, new PrivacySettingsSaver(followedParticipantsViewModel, privacyPrefs, null), 2);
        }
        return Unit.INSTANCE;
    }
}
