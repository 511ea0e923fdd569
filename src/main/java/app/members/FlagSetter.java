/*
 * Coroutine body, run with a FlowCollector receiver, that sets the participant view model's
 * flagLiveData to true. create captures the same view model in a new instance and invoke runs it
 * with Unit.
 */
package app.members;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ParticipantViewModel viewModel;

    public FlagSetter(ParticipantViewModel participantViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = participantViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FlagSetter(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FlagSetter) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // MutableLiveData.setValue must be called on the main thread, so this body has to run on a
        // main-thread context.
        this.viewModel.flagLiveData.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
