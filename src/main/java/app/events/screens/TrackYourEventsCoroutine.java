/*
 * One-argument suspend lambda that takes only a continuation and sends a BrowsePage analytics
 * event for the Event page with the YourEvents subpage. It captures no state, so every instance
 * made by create is identical, and each invoke sends one event without suspending.
 */
package app.events.screens;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.Unit;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelSubpage;
import app.core.MixpanelEventBuilder;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Tracks browsing of the "Your events" page
public final class TrackYourEventsCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public TrackYourEventsCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        // The arity is fixed at 1 to match Function1, whatever arity this instance was built with.
        return new TrackYourEventsCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object p1) {
        // The continuation is the only argument and is passed to create, and the body's Unit is
        // returned.
        return ((TrackYourEventsCoroutine) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        MixpanelAPI async = Mixpanel.instance;
        MixpanelEventBuilder e = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        e.setPage(MixpanelPage.Event);
        // No entity is attached here, so the subpage alone separates this view from the
        // single-event page tracking.
        e.setSubpage(MixpanelSubpage.YourEvents);
        e.send();
        return Unit.INSTANCE;
    }
}
