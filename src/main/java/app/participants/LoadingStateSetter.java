/*
 * Coroutine body that sets the view model's supportState to Loading when run.
 */
package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

public final class LoadingStateSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FollowedParticipantsViewModel viewModel;

    public LoadingStateSetter(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        // Each copy keeps the same view model, so every run writes to one shared supportState.
        return new LoadingStateSetter(this.viewModel, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Unlike the scope-based setters, p1 here must be a FlowCollector, so this body runs with
        // a collector as its receiver. Any other type throws ClassCastException.
        return ((LoadingStateSetter) create((FlowCollector) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before Loading is written, so the state stays as it was.
        ResultKt.throwOnFailure(obj);
        // Writes the shared Loading singleton, so repeated runs publish the same instance.
        this.viewModel.supportState.setValue(RepositoryDataState.Loading.INSTANCE);
        return Unit.INSTANCE;
    }
}
