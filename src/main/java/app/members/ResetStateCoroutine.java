/*
 * Reloads participant screen data for one event. It issues four requests on the view model
 * returned by ParticipantScreenKt.getViewModel: members, participant and initial flows get the
 * event id, and the error flow gets a DefaultRoute. It does not suspend and finishes with Unit.
 */
package app.members;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class ResetStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String eventId;
    public final String participantId;

    public ResetStateCoroutine(String eventId, String participantId, Continuation continuation) {
        super(2, continuation);
        this.eventId = eventId;
        this.participantId = participantId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetStateCoroutine(this.eventId, this.participantId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The view model is fetched again for each request instead of being held in a local, and
        // the requests go out in this fixed order.
        ParticipantScreenKt.getViewModel().membersFlow.request(this.eventId);
        ParticipantScreenKt.getViewModel().participantFlow.request(this.eventId);
        ParticipantScreenKt.getViewModel().initialFlow.request(this.eventId);
        // DefaultRoute takes the participant id first and the event id second, the reverse of this
        // class's constructor order.
        ParticipantScreenKt.getViewModel().errorFlow.request(new DefaultRoute(this.participantId, this.eventId));
        return Unit.INSTANCE;
    }
}
