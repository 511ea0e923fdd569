/*
 * Coroutine body that resets the view model's supportState to Idle when run.
 */
package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

public final class IdleStateSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FollowedParticipantsViewModel viewModel;

    public IdleStateSetter(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    /**
     * The scope argument is not stored. Each copy shares the same view model, so every run writes
     * to the same supportState.
     */
    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new IdleStateSetter(this.viewModel, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or the cast throws ClassCastException; the body then runs at
        // once on the new copy.
        return ((IdleStateSetter) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any state changes.
        ResultKt.throwOnFailure(obj);
        this.viewModel.supportState.setValue(RepositoryDataState.Idle.INSTANCE);
        return Unit.INSTANCE;
    }
}
