/*
 * Error callback for a view model stream that publishes the caught throwable as a GotError state
 * on the view model's supportState.
 */
package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

public final class ErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final FollowedParticipantsViewModel viewModel;

    public ErrorHandler(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    /**
     * The first argument is ignored and the second must be a Throwable. A fresh handler is built
     * for each call, so the stored error belongs to that call only.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        var errorHandler = new ErrorHandler(this.viewModel, (Continuation) p3);
        errorHandler.error = (Throwable) p2;
        return errorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The message and third field are left null; only the throwable is carried.
        this.viewModel.supportState.setValue(new RepositoryDataState.GotError(this.error, null, null));
        return Unit.INSTANCE;
    }
}
