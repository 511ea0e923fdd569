/*
 * Behaves like SessionEventCoroutine: it sends a pair of session id and event id to the session
 * view model's eventSessionRequests channel. It sends only when the session has an event with an
 * id; a missing event or a missing event id means nothing is sent. create gives each launch its
 * own instance holding the same session, and invoke runs it at once.
 */
package app.session.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.lambda.ArityLambda;

import kotlin.ResultKt;
import com.galnotro.models_library.Event;
import com.galnotro.models_library.Session;

import kotlin.coroutines.Continuation;

public final class SessionEventCoroutineAlt extends ArityLambda implements Function2 {
    public final Session session;

    public SessionEventCoroutineAlt(Session session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionEventCoroutineAlt(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionEventCoroutineAlt coroutine = (SessionEventCoroutineAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Session currentSession = this.session;
        Event event = currentSession.getEvent();
        // A null event or a null event id skips the send; the session id is passed on unchecked.
        if (event != null) {
            String eventId = event.getId();
            if (eventId != null) {
                SessionViewModel sessionViewModel = SessionComposablesKt.getViewModel();
                String sessionId = currentSession.getId();
                // The session id comes first and the event id second.
                Pair pair = new Pair(sessionId, eventId);
                sessionViewModel.eventSessionRequests.send(pair);
            }
        }
        return Unit.INSTANCE;
    }
}
