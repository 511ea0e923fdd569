package app.members;

import com.google.android.gms.internal.measurement.l3_2;
import app.flow2.CoroutineScope;
import intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.lambda.ArityLambda;
import types.Unit;

/**
 * Re-issues requests on the screen's view model. The members, participant and initial flows get
 * the event id. errorFlow gets a DefaultRoute.
 */
public final class ResetStateCoroutine extends ArityLambda implements functions.Function2 {
    public final String eventId;
    public final String participantId;

    public ResetStateCoroutine(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.eventId = str;
        this.participantId = str2;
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
        l3_2.i0(obj);
        // getViewModel is called again for every request, so each request goes to whatever
        // instance it returns at that moment.
        ParticipantScreenKt.getViewModel().membersFlow.request(this.eventId);
        ParticipantScreenKt.getViewModel().participantFlow.request(this.eventId);
        ParticipantScreenKt.getViewModel().initialFlow.request(this.eventId);
        // DefaultRoute takes the participant id first and the event id second.
        ParticipantScreenKt.getViewModel().errorFlow.request(new DefaultRoute(this.participantId, this.eventId));
        return Unit.INSTANCE;
    }
}
