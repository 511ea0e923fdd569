package app.calendar.ui;

import app.core.EventDefaults;
import app.core.MixpanelEventBuilder;

import app.lambda.SuspendLambda;

import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.MixpanelSubpage;

import gp.Function2;

import kotlin.coroutines.Continuation;

import app.flow2.CoroutineScope;
import zo.CoroutineSingletons;
import uo.Unit;

public final class TrackBrowseEventJob extends SuspendLambda implements Function2 {

    /**
     * create() always passes 2 here, so every restarted job takes two arguments.
     */
    public TrackBrowseEventJob(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackBrowseEventJob(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrackBrowseEventJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        l3_2.i0(obj);

        // Sends one browse event per run, for whatever EventDefaults.eventId holds at that moment.
        MixpanelEventBuilder builder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
        builder.addPage(MixpanelPage.Event);
        builder.addSubpage(MixpanelSubpage.Agenda);
        builder.addEntityDetails(EventDefaults.eventId, null, MixpanelProperty.Value.Event);
        // The event name property is always sent as null.
        builder.addProperties(
                new MixpanelProperty(MixpanelProperty.Key.EventId, EventDefaults.eventId),
                new MixpanelProperty(MixpanelProperty.Key.EventName, null)
        );
        builder.send();
        return Unit.INSTANCE;
    }
}
