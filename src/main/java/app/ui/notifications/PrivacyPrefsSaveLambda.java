/*
 * Saves the privacy preferences held in a Compose state. When the state holds a value, a new
 * coroutine runs PrivacySettingsSaver.save with it. That coroutine runs in the profile view
 * model's scope, on the IO dispatcher, with the connectivity client's exception handler. The
 * lambda returns at once without waiting for the save, and does nothing while the state is null.
 * It relies on ProfileScreen having stored a view model in ProfileScreenKt.profileViewModel first.
 */
package app.ui.notifications;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import com.galnotro.connectivity_library.ConnectivityClient;
import com.galnotro.models_library.PrivacyPrefs;

import app.participants.FollowedParticipantsViewModel;
import app.participants.PrivacySettingsSaver;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PrivacyPrefsSaveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The captured state is read only when the lambda runs, not when it is created, so the latest
     * edited value is the one saved.
     */
    public final MutableState $prefsState;

    public PrivacyPrefsSaveLambda(MutableState prefsState, Continuation continuation) {
        super(2, continuation);
        this.$prefsState = prefsState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance that shares the same captured state, so two runs never
        // share a continuation.
        return new PrivacyPrefsSaveLambda(this.$prefsState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs straight away on the new instance, and Unit is returned whatever
        // invokeSuspend gives back; the body never suspends, because the save is handed to a
        // separately launched job.
        PrivacyPrefsSaveLambda lambda = (PrivacyPrefsSaveLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any state is read.
        ResultKt.throwOnFailure(obj);
        PrivacyPrefs privacyPrefs = (PrivacyPrefs) this.$prefsState.getValue();
        if (privacyPrefs != null) {
            FollowedParticipantsViewModel followedParticipantsViewModel = ProfileScreenKt.profileViewModel;
            // This is checked only when there are preferences to save; if ProfileScreen has not
            // yet stored a view model, this throws instead of saving.
            if (followedParticipantsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myProfileViewModel");
                throw null;
            }
            // The save job belongs to the view model's scope, so it ends when the view model is
            // cleared, not when the caller's scope is cancelled.
            BuildersKt.launch(ViewModelKt.getViewModelScope(followedParticipantsViewModel), Dispatchers.getIO().plus(ConnectivityClient.getCoroutineExceptionHandler()), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new PrivacySettingsSaver(followedParticipantsViewModel, privacyPrefs).save(continuation));
        }
        return Unit.INSTANCE;
    }
}
