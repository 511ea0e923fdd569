/*
 * Coroutine body that reports an agenda page view to Mixpanel. It builds a BrowsePage event for
 * the Event page and Agenda subpage, tags it with the event id from EventDefaults, sends it, and
 * returns without suspending.
 */
package app.calendar.ui;

import app.core.EventDefaults;
import app.core.MixpanelEventBuilder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class TrackBrowseEventJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The arity comes from the caller, but create always builds copies with 2, matching the
     * two-argument invoke.
     */
    public TrackBrowseEventJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy captures no state, so every instance behaves the same.
        return new TrackBrowseEventJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrackBrowseEventJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        // Sends one browse event per run, for whatever EventDefaults.id holds at that moment.
        MixpanelEventBuilder builder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        builder.setPage(MixpanelPage.Event);
        builder.setSubpage(MixpanelSubpage.Agenda);
        // The entity name and the EventName property are both sent as null; only the id identifies
        // the event.
        builder.setEntity(EventDefaults.id, null, MixpanelProperty.Value.Event);
        builder.addProperties(
                new MixpanelProperty(MixpanelProperty.Key.EventId, EventDefaults.id),
                new MixpanelProperty(MixpanelProperty.Key.EventName, null)
        );
        // send is called once and its result is not checked before returning.
        builder.send();
        return Unit.INSTANCE;
    }
}
