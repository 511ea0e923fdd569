package app.participants;

import app.coroutines.SuspendState;
import app.functions.TwoArgFunction;
import app.lambda.ArityLambda;
import app.result.UnitValue;
import app.streams.StreamCollector;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

/**
 * Receives the stream's collector but ignores it, and sets supportState to Loading. A later Idle
 * or error write from the other setters replaces this value.
 */
public final class LoadingStateSetter extends ArityLambda implements TwoArgFunction {
    public final FollowedParticipantsViewModel viewModel;

    public LoadingStateSetter(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new LoadingStateSetter(this.viewModel, p2);
    }

    /**
     * Only the collector and continuation types are checked, by cast.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadingStateSetter) create((StreamCollector) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState pendingResult = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        this.viewModel.supportState.setValue(RepositoryDataState.Loading.INSTANCE);
        return UnitValue.INSTANCE;
    }
}
