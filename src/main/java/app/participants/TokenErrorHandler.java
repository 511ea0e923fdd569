/*
 * Error callback that publishes a caught throwable on the view model's supportState as a GotError
 * state with a fixed message about sending the token.
 */
package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import kotlin.coroutines.Continuation;

public final class TokenErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public Throwable error;
    public final FollowedParticipantsViewModel viewModel;

    public TokenErrorHandler(FollowedParticipantsViewModel followedParticipantsViewModel, Continuation continuation) {
        super(3, continuation);
        this.viewModel = followedParticipantsViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // The first argument is ignored, the second must be a Throwable and the third is the
        // continuation. Each call gets its own handler, so errors from separate calls never mix.
        var tokenErrorHandler = new TokenErrorHandler(this.viewModel, (Continuation) p3);
        tokenErrorHandler.error = (Throwable) p2;
        return tokenErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Throwable th = this.error;
        // Unlike ErrorHandler, this state carries a message alongside the throwable; the third
        // field stays null.
        var gotError = new RepositoryDataState.GotError(th, "Error sending token", null);
        this.viewModel.supportState.setValue(gotError);
        return Unit.INSTANCE;
    }
}
