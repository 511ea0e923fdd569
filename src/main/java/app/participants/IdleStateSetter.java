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
 * Launched body that resets supportState to Idle. LoadingStateSetter and both error handlers write
 * the same state, so whichever runs last wins.
 */
public final class IdleStateSetter extends ArityLambda implements TwoArgFunction {
    public final FollowedParticipantsViewModel viewModel;

    public IdleStateSetter(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new IdleStateSetter(this.viewModel, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The launch scope is ignored; only the view model matters.
        return ((IdleStateSetter) create((LaunchScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState pendingResult = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        this.viewModel.supportState.setValue(RepositoryDataState.Idle.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
