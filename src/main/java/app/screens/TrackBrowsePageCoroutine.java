/*
 * Single-argument coroutine whose body reads the current event prefs, builds and sends a page-view
 * analytics event for the Event page and Spotlight subpage, then asks helpAgentFlow to load. Only
 * eventName and the eventPrefs state carry across copies made by create, so each run reads the
 * prefs afresh at that moment.
 */
package app.screens;

import app.core.EventPrefs;

import app.core.MixpanelEventBuilder;



import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;

import androidx.compose.runtime.State;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

/**
 * Single-argument coroutine that sends one BrowsePage analytics event for the Event page and
 * Spotlight subpage, then requests helpAgentFlow.
 */
public final class TrackBrowsePageCoroutine extends SuspendLambda implements Function1<Object, Object> {
    public final String eventName;
    public final State eventPrefs;

    public TrackBrowsePageCoroutine(String eventName, State eventPrefs,
                             Continuation completion) {
        super(1, completion);
        this.eventName = eventName;
        this.eventPrefs = eventPrefs;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Takes only a continuation; eventName and eventPrefs pass to the new copy unchanged.
        return new TrackBrowsePageCoroutine(this.eventName, this.eventPrefs, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        TrackBrowsePageCoroutine coroutine = ((TrackBrowsePageCoroutine) create(((Continuation) obj)));
        Unit unit = Unit.INSTANCE;
        // The body's result is dropped and invoke always returns Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MixpanelEventBuilder b = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        b.setPage(MixpanelPage.Event);
        b.setSubpage(MixpanelSubpage.Spotlight);
        // The state is read again in the fallback, so a value that changes between the two reads
        // may be used there.
        EventPrefs prefs = (EventPrefs) this.eventPrefs.getValue();
        String value;
        // The English name wins; if prefs are null or have no English name, the plain name is
        // used, or null when prefs are null. Example: English name null and name "Forum" give
        // "Forum".
        if (prefs == null || (value = prefs.getEnglishName()) == null) {
            EventPrefs prefs2 = (EventPrefs) this.eventPrefs.getValue();
            value = prefs2 != null ? prefs2.getName() : null;
        }
        b.setEntity(this.eventName, value, MixpanelProperty.Value.Event);
        // If send throws, the helpAgentFlow request below does not happen.
        b.send();
        HomeScreenKt.getViewModel().helpAgentFlow.request(null);
        return Unit.INSTANCE;
    }
}
