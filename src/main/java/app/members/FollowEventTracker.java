/*
 * Coroutine body that sends a Mixpanel Follow event for a participant when the follow state reads
 * false. It reads two Compose states supplied by the caller: followState, a Boolean, and
 * flagState, a RepositoryDataState whose data is a Flag. The event is sent only when the
 * participant, the flag state and its Flag data are all non-null. Otherwise the coroutine
 * completes with Unit and sends nothing.
 */
package app.members;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.core.MixpanelEventBuilder;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.State;
import kotlin.ResultKt;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.Flag;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelKt;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.Participant;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class FollowEventTracker extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Participant participant;
    public final State followState;
    public final State flagState;

    public FollowEventTracker(Participant participant, State valueState, State valueState2, Continuation continuation) {
        super(2, continuation);
        this.participant = participant;
        this.followState = valueState;
        this.flagState = valueState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FollowEventTracker(this.participant, this.followState, this.flagState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FollowEventTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // areEqual against FALSE treats a null follow value like true, so a null or true state
        // skips tracking entirely.
        if (Intrinsics.areEqual((Boolean) this.followState.getValue(), Boolean.FALSE)) {
            Participant participant = this.participant;
            if (participant != null) {
                RepositoryDataState repositoryDataState = (RepositoryDataState) this.flagState.getValue();
                if (repositoryDataState != null) {
                    Flag flag = (Flag) repositoryDataState.getData();
                    if (flag != null) {
                        MixpanelAPI mixpanel2 = Mixpanel.instance;
                        // The builder is created for the Follow event and given the participant as
                        // its entity before the flag property is added.
                        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.Follow);
                        createEventBuilder.setEntity(participant);
                        // The Flag object itself is attached as the Created property, paired
                        // through MixpanelKt.to.
                        createEventBuilder.addProperties(MixpanelKt.to(MixpanelProperty.Key.Created, flag));
                        createEventBuilder.send();
                    }
                }
            }
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
