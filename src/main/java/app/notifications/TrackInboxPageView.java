package app.notifications;

import app.core.MixpanelEventBuilder;
import app.coroutines.CoroutineSingletons;
import app.functions.OneArgFunction;
import app.kotlin.lang.Unit;
import app.lambda.ArityLambda;
import app.tracking.Mixpanel2;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;

import kotlin.coroutines.Continuation;

/**
 * Suspend lambda that sends one BrowsePage event tagged with the Inbox page.
 */
public final class TrackInboxPageView extends ArityLambda implements OneArgFunction {

    public TrackInboxPageView(final int n, final Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Continuation create(final Continuation continuation) {
        return new TrackInboxPageView(1, continuation);
    }

    @Override
    public final Object invoke(final Object o) {
        // Each call runs on a fresh copy from create, so separate invocations share no state.
        TrackInboxPageView $this$invoke = (TrackInboxPageView) create((Continuation) o);
        Unit unit = Unit.INSTANCE;
        $this$invoke.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(o);
        Mixpanel2 instance = Mixpanel.instance;
        MixpanelEventBuilder $this$apply = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        $this$apply.addPage(MixpanelPage.Inbox);
        // Nothing here suspends, so the body finishes in one pass and always returns Unit.
        $this$apply.send();
        return Unit.INSTANCE;
    }
}
