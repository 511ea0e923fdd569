/*
 * Three-argument suspend lambda that, when invoked, builds a fresh instance with the given
 * continuation and issues a follow-status request for its event on the view model's
 * followStatusFlow. The first two invoke arguments are ignored. The request carries the current
 * time and a null local-follow flag, and the body finishes without suspending.
 */
package app.events.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Requests the followed status of the event again, stamped with the current time
public final class FollowStatusErrorCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final String $eventId;
    public final EventDetailsViewModel this$0;

    public FollowStatusErrorCoroutine(String eventId, EventDetailsViewModel eventDetailsViewModel, Continuation continuation) {
        super(3, continuation);
        this.$eventId = eventId;
        this.this$0 = eventDetailsViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // There is no create override, so invoke copies the captured id and view model directly
        // into a new instance.
        FollowStatusErrorCoroutine followStatusErrorCoroutine = new FollowStatusErrorCoroutine(this.$eventId, this.this$0, (Continuation) p3);
        Unit unit = Unit.INSTANCE;
        followStatusErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // The fresh timestamp makes each request unequal to earlier ones for the same event,
        // because the request's equals compares timeStamp.
        this.this$0.followStatusFlow.request(new EventDetailsFollowedStatusRequest(this.$eventId, new Long(System.currentTimeMillis()), null));
        return Unit.INSTANCE;
    }
}
