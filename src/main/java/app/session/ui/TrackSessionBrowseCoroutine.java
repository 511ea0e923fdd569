package app.session.ui;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import kotlin.Unit;
import app.core.MixpanelEventBuilder;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.compose.runtime.State;
import com.galnotro.forumevents.Mixpanel;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.MixpanelEvent;
import com.galnotro.models_library.MixpanelKt;
import com.galnotro.models_library.MixpanelPage;
import com.galnotro.models_library.MixpanelProperty;
import com.galnotro.models_library.Session;
import kotlin.coroutines.Continuation;

/**
 * Sends one BrowsePage analytics event for the Session page, using the session value current when
 * the coroutine runs.
 */
public final class TrackSessionBrowseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State sessionFlow;

    public TrackSessionBrowseCoroutine(State valueState, Continuation continuation) {
        super(2, continuation);
        this.sessionFlow = valueState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TrackSessionBrowseCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackSessionBrowseCoroutine(this.sessionFlow, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.ResultKt.throwOnFailure(obj);
        SessionViewModel viewModel = SessionComposables.viewModel;
        Session session = (Session) this.sessionFlow.getValue();
        // No event is sent while the session value is still null.
        if (session != null) {
            MixpanelAPI mixpanel = Mixpanel.instance;
            MixpanelEventBuilder createEventBuilder = Mixpanel.createEventBuilder(MixpanelEvent.BrowsePage);
            createEventBuilder.setPage(MixpanelPage.Session);
            // The session is attached as the entity, alongside the explicit id, name and session
            // type properties.
            createEventBuilder.addEntity(session);
            MixpanelProperty.Key key = MixpanelProperty.Key.EventId;
            Event event = session.getEvent();
            // Event id and name are null when the session has no event. The event is read again
            // for the name, so the two values come from separate getEvent() calls.
            MixpanelProperty[] mixpanelPropertyArr = {MixpanelKt.to(key, event != null ? event.getId() : null), MixpanelKt.to(MixpanelProperty.Key.EventName, (event = session.getEvent()) != null ? event.getName() : null), MixpanelKt.to(MixpanelProperty.Key.SessionType, session.getMixpanelSessionType())};
            createEventBuilder.addProperties(mixpanelPropertyArr);
            createEventBuilder.send();
        }
        return Unit.INSTANCE;
    }
}
