package app.session.ui;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.Session;
import kotlin.coroutines.Continuation;

/**
 * Emits the event id of the given session to the view model's joinFlow.
 */
public final class TrackSessionEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Session sessionFlow;

    public TrackSessionEventCoroutine(Session session, Continuation continuation) {
        super(2, continuation);
        this.sessionFlow = session;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TrackSessionEventCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same session is passed on to each fresh instance.
        return new TrackSessionEventCoroutine(this.sessionFlow, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Event event = this.sessionFlow.getEvent();
        // A session without an event, or an event without an id, emits nothing. The result of
        // tryEmit is ignored.
        if (event != null) {
            String id = event.getId();
            if (id != null) {
                SessionComposables.getViewModel().joinFlow.tryEmit(id);
            }
        }
        return Unit.INSTANCE;
    }
}
