/*
 * Coroutine body that resets the view model's loadingState, not its supportState, to Idle.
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

public final class ResetStateSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FollowedParticipantsViewModel viewModel;

    public ResetStateSetter(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        // The scope is dropped, and every copy writes to the same view model.
        return new ResetStateSetter(this.viewModel, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or the cast throws; the copy then runs its body at once and
        // returns Unit.
        return ((ResetStateSetter) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown first, leaving loadingState untouched.
        ResultKt.throwOnFailure(obj);
        // Idle is a shared singleton, so every reset publishes the same instance.
        this.viewModel.loadingState.setValue(RepositoryDataState.Idle.INSTANCE);
        return Unit.INSTANCE;
    }
}
