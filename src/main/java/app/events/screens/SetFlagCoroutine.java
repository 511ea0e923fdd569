/*
 * Flow-collector lambda that posts Boolean.TRUE to the view model's eventIdLiveData when it runs.
 * Each invoke makes a fresh copy through create and completes without suspending, and nothing is
 * emitted to the collector.
 */
package app.events.screens;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Sets the view model's event id live data to true
public final class SetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventDetailsViewModel viewModel;

    public SetFlagCoroutine(EventDetailsViewModel eventDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eventDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetFlagCoroutine setFlagCoroutine = new SetFlagCoroutine(this.viewModel, continuation);
        return setFlagCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The collector argument is cast and then dropped, so only the view model captured at
        // construction is used.
        return ((SetFlagCoroutine) create((FlowCollector) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // postValue hands the value to the main thread, so observers see it after this call
        // returns. If several posts happen before delivery, only the latest reaches them.
        this.viewModel.eventIdLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
