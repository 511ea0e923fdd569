/*
 * A block taking a FlowCollector and a continuation that sets the captured EventViewModel's
 * dataState to LoadingState and emits nothing.
 */
package app.events.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EventViewModel viewModel;

    public ResetStateCoroutine(EventViewModel eventViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = eventViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // setValue, unlike postValue, updates LiveData synchronously and throws unless called on
        // the main thread, so this block must run there.
        this.viewModel.dataState.setValue(LoadingState.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create passes the same viewModel to every new instance.
        return new ResetStateCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCoroutine) create((FlowCollector) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
