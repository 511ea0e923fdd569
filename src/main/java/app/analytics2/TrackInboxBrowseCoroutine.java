package app.analytics2;

import app.core.MixpanelEventBuilder;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;

import kotlin.coroutines.Continuation;

import uo.p_2;

/**
 * Sends one Mixpanel BrowsePage event for the Inbox page each time it runs.
 */
public final class TrackInboxBrowseCoroutine extends ap.i_2 implements gp.c_2 {
    @Override
    public final Continuation create(Continuation continuation) {
        return new TrackInboxBrowseCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each call creates a fresh instance, so runs never share state.
        return ((TrackInboxBrowseCoroutine) create((Continuation) obj)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Nothing here suspends, so the method always returns the completed result.
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        kj.n_2 mixpanel = Mixpanel.INSTANCE;
        MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        createEventBuilder.addPage(MixpanelPage.Inbox);
        createEventBuilder.send();
        return p_2.a;
    }

    public TrackInboxBrowseCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }
}
