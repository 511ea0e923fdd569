package app.events.screens;

import app.core.EntityKeys;
import app.core.MixpanelEventBuilder;
import app.coroutines.CoroutineSingletons;
import app.functions.OneArgFunction;
import app.lambda.ArityLambda;
import app.lang.Unit;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;
import kotlin.coroutines.Continuation;

/**
 * Sends one BrowsePage event for the Event page's Spotlight subpage, keyed by the event's id.
 * Arity 1: it takes only the continuation.
 */
public final class BrowseEventTrackingSuspendLambda extends ArityLambda implements OneArgFunction {
    public final /* synthetic */ Event $event;

    public BrowseEventTrackingSuspendLambda(Event event, Continuation continuation) {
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
        // Every invocation sends another tracking event; nothing here guards against repeats.
        browseEventTrackingSuspendLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.l3_2.i0(obj);
        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        createEventBuilder.addPage(MixpanelPage.Event);
        createEventBuilder.addSubpage(MixpanelSubpage.Spotlight);
        createEventBuilder.addEntityDetails(this.$event.getId(), EntityKeys.EVENT_ID, MixpanelProperty.Value.Event);
        // send runs last so the page, subpage and entity details are included.
        createEventBuilder.send();
        return Unit.INSTANCE;
    }
}
