package app.participants;

import app.coroutines.SuspendState;
import app.functions.ThreeArgFunction;
import app.lambda.ArityLambda;
import app.result.UnitValue;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

/**
 * Catch handler that stores the thrown error in supportState with no custom message, unlike
 * TokenErrorHandler.
 */
public final class ErrorHandler extends ArityLambda implements ThreeArgFunction {
    public Throwable error;
    public final FollowedParticipantsViewModel viewModel;

    public ErrorHandler(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    /**
     * Only the second argument, the throwable, and the third, the continuation, are used. Each
     * call gets its own instance.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        var errorHandler = new ErrorHandler(this.viewModel, (Continuation) p3);
        errorHandler.error = (Throwable) p2;
        return errorHandler.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState pendingResult = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        this.viewModel.supportState.setValue(new RepositoryDataState.GotError(this.error, null, null, 6));
        return UnitValue.INSTANCE;
    }
}
