/*
 * Coroutine body that asks the participant screen's view model to remove a participant by id
 * through removeFlow. It does nothing when the participant or its id is null. create copies the
 * participant into a fresh instance and invoke runs it with Unit.
 */
package app.members;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.galnotro.models_library.Participant;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ParticipantClearer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Participant participant;

    public ParticipantClearer(Participant participant, Continuation continuation) {
        super(2, continuation);
        this.participant = participant;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ParticipantClearer(this.participant, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ParticipantClearer) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Participant participant = this.participant;
        if (participant != null) {
            String participantId = participant.getId();
            if (participantId != null) {
                // The view model comes from ParticipantScreenKt.getViewModel rather than a field,
                // so whichever view model the screen currently holds receives the request.
                ParticipantScreenKt.getViewModel().removeFlow.request(participantId);
            }
        }
        return Unit.INSTANCE;
    }
}
