package app.participants;

import app.coroutines.SuspendState;
import app.flow2.LaunchScope;
import app.functions.TwoArgFunction;
import app.lambda.ArityLambda;
import app.result.UnitValue;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

/**
 * Launched body that puts loadingState back to Idle, replacing whatever state it held before.
 */
public final class ResetStateSetter extends ArityLambda implements TwoArgFunction {
    public final FollowedParticipantsViewModel viewModel;

    public ResetStateSetter(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    /**
     * The launch scope argument is ignored; only the view model is carried into the new instance.
     */
    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new ResetStateSetter(this.viewModel, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ResetStateSetter) create((LaunchScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState pendingResult = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // Writes loadingState only; supportState is left alone.
        this.viewModel.loadingState.setValue(RepositoryDataState.Idle.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
