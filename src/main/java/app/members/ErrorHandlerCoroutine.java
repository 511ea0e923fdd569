package app.members;

import com.google.android.gms.internal.measurement.l3_2;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import types.Unit;

/**
 * Three-argument handler for a collector and a Throwable. It ignores both and re-requests the
 * participant flow with the stored participant id.
 */
public final class ErrorHandlerCoroutine extends ArityLambda implements functions.Function3 {
    public final String participantId;
    public final ParticipantViewModel viewModel;

    public ErrorHandlerCoroutine(ParticipantViewModel participantViewModel, String str, Continuation continuation) {
        super(3, continuation);
        this.viewModel = participantViewModel;
        this.participantId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        FlowCollector flowCollector = (FlowCollector) obj;
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        ParticipantViewModel participantViewModel = this.viewModel;
        // Each call builds a fresh instance with the same view model and participant id, then runs
        // it straight away.
        return new ErrorHandlerCoroutine(participantViewModel, this.participantId, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        this.viewModel.participantFlow.request(this.participantId);
        return Unit.INSTANCE;
    }
}
