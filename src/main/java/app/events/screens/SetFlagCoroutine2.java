/*
 * A block taking a FlowCollector and a continuation that posts true to the event details view
 * model's eventIdLiveData and completes without emitting anything.
 */
package app.events.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SetFlagCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventDetailsViewModel store;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // postValue hands the value to the main thread, so this can run on any dispatcher;
        // observers see true later, and if several posts land before delivery only the last one is
        // delivered.
        store.eventIdLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    public SetFlagCoroutine2(EventDetailsViewModel eventDetailsViewModel, Continuation continuation) {
        super(2, continuation);
        this.store = eventDetailsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create reuses the same store for each new instance.
        return new SetFlagCoroutine2(store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFlagCoroutine2) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
