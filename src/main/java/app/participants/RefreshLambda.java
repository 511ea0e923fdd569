package app.participants;

import app.coroutines.SuspendState;
import app.functions.OneArgFunction;
import app.kotlin.util.NullChecks;
import app.lambda.ArityLambda;
import app.result.UnitValue;
import com.google.android.gms.internal.measurement.l3_2;
import kotlin.coroutines.Continuation;

/**
 * One-argument suspend body that asks the screen's shared view model to refresh.
 */
public final class RefreshLambda extends ArityLambda implements OneArgFunction {
    public RefreshLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new RefreshLambda(1, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        return ((RefreshLambda) create((Continuation) p1)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object pendingResult) {
        SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(pendingResult);
        // This reads the static PrivacySettingsScreen.viewModel, which only SettingsContent
        // assigns. Running before that throws UninitializedPropertyAccessException naming
        // viewModel.
        FollowedParticipantsViewModel followedParticipantsViewModel = PrivacySettingsScreen.viewModel;
        if (followedParticipantsViewModel == null) {
            NullChecks.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        followedParticipantsViewModel.refresh();
        return UnitValue.INSTANCE;
    }
}
