package app.screens;

import app.core.EventPrefs;

import app.core.MixpanelEventBuilder;

import app.tracking.TrackingClient;

import com.google.android.gms.internal.measurement.l3_2;

import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;

import kotlin.coroutines.Continuation;

/**
 * Single-argument coroutine that sends one BrowsePage analytics event for the Event page and
 * Spotlight subpage, then requests mixpanelFlow.
 */
public final class TrackBrowsePageCoroutine extends ap.i_2 implements gp.c_2 {
    public final String eventName;
    public final m0.p3_2 valueState;

    public TrackBrowsePageCoroutine(String eventName, m0.p3_2 valueState,
                             Continuation completion) {
        super(1, completion);
        this.eventName = eventName;
        this.valueState = valueState;
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new TrackBrowsePageCoroutine(this.eventName, this.valueState, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        TrackBrowsePageCoroutine coroutine = ((TrackBrowsePageCoroutine) create(((Continuation) obj)));
        uo.p_2 unit = uo.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        TrackingClient client = Mixpanel.instance;
        MixpanelEventBuilder b = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        b.addPage(MixpanelPage.Event);
        b.addSubpage(MixpanelSubpage.Spotlight);
        // The entity name prefers the English name and falls back to the plain name. It stays null
        // when prefs are null.
        EventPrefs prefs = (EventPrefs) this.valueState.getValue();
        String value;
        if (prefs == null || (value = prefs.getEnglishName()) == null) {
            // The state is read a second time, so if it changed in between, the fallback name
            // comes from the newer value.
            EventPrefs prefs2 = (EventPrefs) this.valueState.getValue();
            value = prefs2 != null ? prefs2.getName() : null;
        }
        b.addEntityDetails(this.eventName, value, MixpanelProperty.Value.Event);
        b.send();
        // This request is made only after send returns.
        HomeScreenKt.getViewModel().mixpanelFlow.request(null);
        return uo.p_2.a;
    }
}
