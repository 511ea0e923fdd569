/*
 * Coroutine body that sends a Mixpanel BrowsePage event for the user page, with the given
 * participant as the event's entity. create copies the participant into a new instance and invoke
 * runs it with Unit.
 */
package app.members;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import app.core.MixpanelEventBuilder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.Participant;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class UserPageTracker extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Participant participant;

    public UserPageTracker(Participant participant, Continuation continuation) {
        super(2, continuation);
        this.participant = participant;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UserPageTracker(this.participant, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserPageTracker) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Participant participant = this.participant;
        // A null participant skips building and sending entirely; the coroutine still completes
        // normally with Unit.
        if (participant != null) {
            MixpanelAPI mixpanel2 = Mixpanel.instance;
            MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
            createEventBuilder.setPage(MixpanelPage.User);
            createEventBuilder.setEntity(participant);
            // send is called only after the page and entity are both set on the builder.
            createEventBuilder.send();
        }
        return Unit.INSTANCE;
    }
}
