/*
 * A suspend lambda, run in a CoroutineScope, that sends a Follow analytics event for the captured
 * Event. It reads two Compose states when it runs: a following flag, and a repository result whose
 * Boolean data is sent as the Created property. Nothing is sent while the flag is true or null, or
 * while the result or its data is null.
 */
package app.events.screens;

import app.core.MixpanelEventBuilder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.State;
import com.galnotro.connectivity_library.utils.RepositoryDataState;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelProperty;
import kotlin.coroutines.Continuation;

public final class FollowTrackingSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The State holders are captured, not their values, so the body sees whatever the states hold
     * when it runs.
     */
    public final /* synthetic */ State $dataState;
    public final /* synthetic */ Event $event;
    public final /* synthetic */ State $followingState;

    public FollowTrackingSuspendLambda(Event event, State state, State state2, Continuation continuation) {
        super(2, continuation);
        this.$event = event;
        this.$followingState = state;
        this.$dataState = state2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        State state = this.$followingState;
        State state2 = this.$dataState;
        // The copy shares the same Event and State holders as this instance.
        return new FollowTrackingSuspendLambda(this.$event, state, state2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FollowTrackingSuspendLambda followTrackingSuspendLambda = (FollowTrackingSuspendLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        followTrackingSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Only an explicit FALSE passes, because null is not equal to Boolean.FALSE.
        if (Intrinsics.areEqual((Boolean) this.$followingState.getValue(), Boolean.FALSE)) {
            RepositoryDataState repositoryDataState = (RepositoryDataState) this.$dataState.getValue();
            if (repositoryDataState != null) {
                Boolean bool = (Boolean) repositoryDataState.getData();
                if (bool != null) {
                    // A one-element array, since addProperties takes an array of properties.
                    MixpanelProperty[] mixpanelPropertyArr = new MixpanelProperty[1];
                    boolean booleanValue = bool.booleanValue();
                    MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.Follow);
                    createEventBuilder.setEntity(this.$event);
                    // The data Boolean from the result is passed through unchanged, so a result of
                    // true sends Created=true.
                    mixpanelPropertyArr[0] = new MixpanelProperty(MixpanelProperty.Key.Created, booleanValue);
                    createEventBuilder.addProperties(mixpanelPropertyArr);
                    createEventBuilder.send();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
