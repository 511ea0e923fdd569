/*
 * A (collector, cause) block that ignores both arguments and issues a new followStatusFlow request
 * on the event details view model for the captured sessionId, stamped with the current time in
 * milliseconds.
 */
package app.events.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RecordErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * sessionId and store are fixed at construction and copied into the fresh instance invoke
     * builds for each call.
     */
    public final String sessionId;
    public final EventDetailsViewModel store;

    public RecordErrorCoroutine(String sessionId, EventDetailsViewModel eventDetailsViewModel, Continuation continuation) {
        super(3, continuation);
        this.sessionId = sessionId;
        this.store = eventDetailsViewModel;
    }

    @Override
    public final Object invoke(Object flowCollector, Object throwable, Object obj) {
        FlowCollector flowCollector2 = (FlowCollector) flowCollector;
        Throwable th = (Throwable) throwable;
        Continuation continuation = (Continuation) obj;
        RecordErrorCoroutine recordErrorCoroutine = new RecordErrorCoroutine(this.sessionId, this.store, continuation);
        Unit unit = Unit.INSTANCE;
        recordErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The timestamp gives each request its own time value even when sessionId repeats, unless
        // two calls land in the same millisecond: calls at 1000 ms and 1005 ms carry 1000 and
        // 1005.
        this.store.followStatusFlow.request(new EventDetailsFollowedStatusRequest(this.sessionId, new Long(System.currentTimeMillis()), null));
        return Unit.INSTANCE;
    }
}
