/*
 * Three-argument coroutine body used as a flow error handler. Given a collector, a throwable and a
 * continuation, it ignores the first two and re-requests participantFlow with the stored message.
 * invoke builds a new instance for each call instead of reusing this one.
 */
package app.members;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class FlowErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final ParticipantViewModel viewModel;
    public final String message;

    public FlowErrorHandler(ParticipantViewModel viewModel, String message, Continuation continuation) {
        super(3, continuation);
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object continuation) {
        FlowErrorHandler flowErrorHandler = new FlowErrorHandler(this.viewModel, this.message, (Continuation) continuation);
        return flowErrorHandler.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.viewModel.participantFlow.request(this.message);
        return Unit.INSTANCE;
    }
}
