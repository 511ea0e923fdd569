/*
 * Coroutine body that sends a participant's id to several request flows on the view model returned
 * by ParticipantScreenKt.getViewModel. create copies the participant and event id into a new
 * instance, and invoke runs it with Unit.
 */
package app.members;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.galnotro.models_library.Participant;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Refreshes the participant's bilateral, clear and update flows, and the cards flow when an event id
 * is present.
 */
public final class ParticipantFlowsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Participant participant;
    public final String eventId;

    public ParticipantFlowsUpdater(Participant participant, String eventId, Continuation continuation) {
        super(2, continuation);
        this.participant = participant;
        this.eventId = eventId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ParticipantFlowsUpdater(this.participant, this.eventId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParticipantFlowsUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Participant participant = this.participant;
        // A null participant or a null id skips every request, including the cards request.
        if (participant != null) {
            String id = participant.getId();
            if (id != null) {
                // The view model is looked up again for each call rather than kept in a local, so
                // each request goes to whatever getViewModel returns at that moment.
                ParticipantScreenKt.getViewModel().bilateralFlow.request(id);
                ParticipantScreenKt.getViewModel().clearFlow.request(id);
                ParticipantScreenKt.getViewModel().updateFlow.request(id);
                // Without an event id, only the three id-based flows are refreshed.
                String eventId = this.eventId;
                if (eventId != null) {
                    ParticipantViewModel viewModel = ParticipantScreenKt.getViewModel();
                    // The pair holds the event id first and the participant id second.
                    viewModel.cardsFlow.request(new Pair(eventId, id));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
