package app.participants;

import app.coroutines.SuspendState;
import app.functions.ThreeArgFunction;
import app.lambda.ArityLambda;
import app.result.UnitValue;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

/**
 * Three-argument catch handler that records the error in supportState, with a fixed message.
 */
public final class TokenErrorHandler extends ArityLambda implements ThreeArgFunction {
    public Throwable error;
    public final FollowedParticipantsViewModel viewModel;

    public TokenErrorHandler(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    /**
     * The first argument is ignored. The throwable is the second argument and the continuation the
     * third. Each call gets a fresh instance, so errors from separate failures stay apart.
     */
    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        var tokenErrorHandler = new TokenErrorHandler(this.viewModel, (Continuation) p3);
        tokenErrorHandler.error = (Throwable) p2;
        return tokenErrorHandler.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState pendingResult = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        Throwable th = this.error;
        var gotError = new RepositoryDataState.GotError(th, "Error sending token", null, 4);
        this.viewModel.supportState.setValue(gotError);
        return UnitValue.INSTANCE;
    }
}
