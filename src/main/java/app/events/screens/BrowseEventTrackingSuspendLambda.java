/*
 * A one-parameter suspend lambda that sends one BrowsePage analytics event through Mixpanel for
 * the captured Event. The event is tagged with the Event page, the Spotlight subpage and the
 * event's id as its entity. create copies the captured Event into a fresh instance bound to a new
 * continuation, and invoke runs that copy's body. No step suspends, so a run either throws or
 * returns Unit.
 */
package app.events.screens;

import app.core.EntityKeys;
import app.core.MixpanelEventBuilder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;
import kotlin.coroutines.Continuation;

public final class BrowseEventTrackingSuspendLambda extends SuspendLambda implements Function1<Object, Object> {
    public final /* synthetic */ Event $event;

    public BrowseEventTrackingSuspendLambda(Event event, Continuation continuation) {
        // Arity 1 matches the Function1 shape; the continuation passed here is the one this lambda
        // resumes when it completes.
        super(1, continuation);
        this.$event = event;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new BrowseEventTrackingSuspendLambda(this.$event, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        BrowseEventTrackingSuspendLambda browseEventTrackingSuspendLambda = (BrowseEventTrackingSuspendLambda) create((Continuation) obj);
        Unit unit = Unit.INSTANCE;
        // The body's return value is dropped and Unit is returned in its place.
        browseEventTrackingSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any builder is created, so nothing is
        // sent in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        createEventBuilder.setPage(MixpanelPage.Event);
        createEventBuilder.setSubpage(MixpanelSubpage.Spotlight);
        createEventBuilder.setEntity(this.$event.getId(), EntityKeys.EVENT_ID, MixpanelProperty.Value.Event);
        // send comes last so that the page, subpage and entity set above are on the builder when
        // it sends.
        createEventBuilder.send();
        return Unit.INSTANCE;
    }
}
