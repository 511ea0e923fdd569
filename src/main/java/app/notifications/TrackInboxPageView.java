/*
 * Coroutine body that NotificationScreen starts from a LaunchedEffect with constant keys, so it
 * runs once each time the screen enters composition. It builds a BrowsePage analytics event
 * through Mixpanel.createEventBuilder, sets the page to Inbox and sends it. It never suspends and
 * returns Unit. create ignores nothing but the continuation, and invoke builds a fresh instance
 * and runs invokeSuspend directly with Unit.
 */
package app.notifications;

import app.core.MixpanelEventBuilder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import kotlin.ResultKt;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;

import kotlin.coroutines.Continuation;

public final class TrackInboxPageView extends SuspendLambda implements Function1<Object, Object> {

    public TrackInboxPageView(final int n, final Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        return new TrackInboxPageView(1, continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        TrackInboxPageView $this$invoke = (TrackInboxPageView) create((Continuation) o);
        Unit unit = Unit.INSTANCE;
        $this$invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result before any event is built.
        ResultKt.throwOnFailure(o);
        MixpanelAPI instance = Mixpanel.instance;
        MixpanelEventBuilder $this$apply = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        // The page must be set before send, since the builder sends what it holds at that point.
        $this$apply.setPage(MixpanelPage.Inbox);
        $this$apply.send();
        return Unit.INSTANCE;
    }
}
