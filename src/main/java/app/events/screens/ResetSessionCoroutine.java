/*
 * A suspend block that resets the event details screen by issuing six requests in a fixed order.
 * It asks for details of the current event id, then sends null to the cancellation, registration,
 * follow and event flows. Last, it sends a followed-status request for the same id, stamped with
 * the current time.
 */
package app.events.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ResetSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // getViewModel() is called anew for every request instead of being cached, so each request
        // goes to whatever instance it returns at that call.
        EventDetailsKt.getViewModel().detailsFlow.request(EventDetailsKt.getViewModel().getEventId());
        EventDetailsKt.getViewModel().cancellationFlow.request(null);
        EventDetailsKt.getViewModel().registrationFlow.request(null);
        EventDetailsKt.getViewModel().followFlow.request(null);
        EventDetailsKt.getViewModel().eventFlow.request(null);
        // The millisecond timestamp gives this followed-status request a time value distinct from
        // earlier ones for the same event id.
        EventDetailsKt.getViewModel().followStatusFlow.request(new EventDetailsFollowedStatusRequest(EventDetailsKt.getViewModel().getEventId(), new Long(System.currentTimeMillis()), null));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetSessionCoroutine(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast to fit the Function2 shape and is otherwise unused.
        ResetSessionCoroutine resetSessionCoroutine = (ResetSessionCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetSessionCoroutine.invokeSuspend(unit);
        return unit;
    }

    public ResetSessionCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
