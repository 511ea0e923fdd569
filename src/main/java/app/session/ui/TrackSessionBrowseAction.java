/*
 * A coroutine body that sends one Mixpanel BrowsePage event for the Participants subpage of the
 * Session page. The event is tagged with the held session as its entity and given three
 * properties. create copies the session onto a new continuation, and invoke runs that copy at
 * once. The body builds and sends the event without suspending and returns Unit.
 */
package app.session.ui;

import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelKt;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;
import com.galnotro.models_library.Session;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.core.MixpanelEventBuilder;
import app.lambda.ArityLambda;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class TrackSessionBrowseAction extends ArityLambda implements Function2 {
    public final Session session;

    public TrackSessionBrowseAction(Session session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackSessionBrowseAction(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((TrackSessionBrowseAction) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the incoming result is rethrown before any event is built, so
        // nothing is sent.
        ResultKt.throwOnFailure(obj);
        MixpanelAPI mixpanel = Mixpanel.instance;
        MixpanelEventBuilder builder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        builder.setPage(MixpanelPage.Session);
        builder.setSubpage(MixpanelSubpage.Participants);
        Session session = this.session;
        builder.addEntity(session);
        // The array holds exactly three properties in a fixed order: event id, event name, then
        // the session's Mixpanel session type; adding one means enlarging it.
        MixpanelProperty[] properties = new MixpanelProperty[3];
        Event event = session.getEvent();
        // When the session has no event, null is passed as the event id value instead of calling
        // getId.
        properties[0] = MixpanelKt.to(MixpanelProperty.Key.EventId, event != null ? event.getId() : null);
        MixpanelProperty.Key key = MixpanelProperty.Key.EventName;
        Event namedEvent = session.getEvent();
        // The event is fetched a second time and null-checked on its own, so a missing event gives
        // a null name as well.
        properties[1] = MixpanelKt.to(key, namedEvent != null ? namedEvent.getName() : null);
        properties[2] = MixpanelKt.to(MixpanelProperty.Key.SessionType, session.getMixpanelSessionType());
        builder.addProperties(properties);
        // send comes last, so the page, subpage, entity and all three properties are set on the
        // builder before the event goes out.
        builder.send();
        return Unit.INSTANCE;
    }
}
