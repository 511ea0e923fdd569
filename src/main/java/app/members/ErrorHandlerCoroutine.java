/*
 * Flow error handler that asks the participant view model's participantFlow to request the same
 * participant id again. The handler receives the collector, the error and a continuation; neither
 * the collector nor the error affects the result.
 */
package app.members;

import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class ErrorHandlerCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final String participantId;
    public final ParticipantViewModel viewModel;

    public ErrorHandlerCoroutine(ParticipantViewModel participantViewModel, String participantId, Continuation continuation) {
        super(3, continuation);
        this.viewModel = participantViewModel;
        this.participantId = participantId;
    }

    /**
     * Builds a new instance bound to the same view model and id for this call and runs its body at
     * once, so one handler object can serve repeated errors.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        ParticipantViewModel participantViewModel = this.viewModel;
        return new ErrorHandlerCoroutine(participantViewModel, this.participantId, continuation).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Has no suspension point: once any failure in the incoming result is rethrown, it issues the
     * request and finishes with Unit.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.participantFlow.request(this.participantId);
        return Unit.INSTANCE;
    }
}
