package app.session.ui;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;

/**
 * Coroutine body that wraps its captured arguments in a SessionActionRequest and offers it to the
 * view model's sessionActions channel.
 */
public final class SendSessionActionRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionViewModel viewModel;
    public final String sessionId;
    public final String eventId;
    public final Action action;
    public final String roleId;
    public final String delegateId;

    public SendSessionActionRequest(SessionViewModel viewModel, String sessionId, String eventId, Action action, String roleId, String delegateId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.sessionId = sessionId;
        this.eventId = eventId;
        this.action = action;
        this.roleId = roleId;
        this.delegateId = delegateId;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SendSessionActionRequest) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh copy bound to its own continuation, and the captured request
        // values carry over unchanged.
        return new SendSessionActionRequest(this.viewModel, this.sessionId, this.eventId, this.action, this.roleId, this.delegateId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.ResultKt.throwOnFailure(obj);
        // trySend does not suspend and its result is ignored, so a request the channel does not
        // accept is not retried.
        this.viewModel.sessionActions.trySend(new SessionActionRequest(this.sessionId, this.eventId, this.action, this.roleId, this.delegateId));
        return Unit.INSTANCE;
    }
}
