package app.members;

import com.google.android.gms.internal.measurement.l3_2;
import flow.FlowCollector;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import types.Unit;

/**
 * Collector step that passes Boolean.TRUE to the view model's flagLiveData. The collected value is
 * ignored.
 */
public final class MarkLoadedCoroutine extends ArityLambda implements functions.Function2 {
    public final ParticipantViewModel viewModel;

    public MarkLoadedCoroutine(ParticipantViewModel participantViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = participantViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkLoadedCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The receiver is cast to FlowCollector, so a receiver of any other type throws
        // ClassCastException.
        return ((MarkLoadedCoroutine) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        this.viewModel.flagLiveData.l(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
