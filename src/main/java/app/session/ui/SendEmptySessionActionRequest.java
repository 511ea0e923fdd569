package app.session.ui;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

/**
 * Offers a ResetAction request to sessionActions, with empty session and event ids and no role or
 * delegate.
 */
public final class SendEmptySessionActionRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionViewModel viewModel;

    public SendEmptySessionActionRequest(SessionViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SendEmptySessionActionRequest) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SendEmptySessionActionRequest(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.ResultKt.throwOnFailure(obj);
        // sessionId must be non-null in SessionActionRequest, so an empty string is passed rather
        // than null. The result of trySend is ignored.
        this.viewModel.sessionActions.trySend(new SessionActionRequest("", "", ResetAction.INSTANCE, null, null));
        return Unit.INSTANCE;
    }
}
