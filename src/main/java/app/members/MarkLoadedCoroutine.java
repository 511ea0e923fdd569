/*
 * Coroutine body started with a flow collector as receiver. It sets the participant view model's
 * flagLiveData to true and then completes with Unit without suspending.
 */
package app.members;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class MarkLoadedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParticipantViewModel viewModel;

    public MarkLoadedCoroutine(ParticipantViewModel participantViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = participantViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkLoadedCoroutine(this.viewModel, continuation);
    }

    /**
     * The first argument is cast to FlowCollector, so anything else fails the cast. create then
     * drops it and keeps only the view model.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkLoadedCoroutine) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        this.viewModel.flagLiveData.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
