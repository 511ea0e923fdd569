/*
 * Sends one analytics event for a single event's page. It builds a BrowsePage event through the
 * Mixpanel helper, tags it with the Event page and the captured event as its entity, then sends
 * it. The body runs once without suspending, and invoke always goes through create, so each launch
 * works on a fresh instance holding the same event.
 */
package app.events.screens;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.Unit;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import app.core.MixpanelEventBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

// Tracks browsing of the event page for the given event
public final class TrackEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Attached as the entity of every tracked event that this instance and its copies send.
     */
    public final Event event;

    public TrackEventCoroutine(Event event, Continuation continuation) {
        super(2, continuation);
        this.event = event;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TrackEventCoroutine trackEventCoroutine = new TrackEventCoroutine(this.event, continuation);
        return trackEventCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((TrackEventCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        MixpanelAPI async = Mixpanel.instance;
        MixpanelEventBuilder e = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        // The page and entity are set before send, so the sent event carries both.
        e.setPage(MixpanelPage.Event);
        e.setEntity(this.event);
        // Each run sends exactly one event.
        e.send();
        return Unit.INSTANCE;
    }
}
