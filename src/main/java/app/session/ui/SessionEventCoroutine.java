/*
 * Coroutine body that sends a pair of session id and event id to the session view model's
 * eventSessionRequests channel. It sends only when the session has an event and that event has an
 * id; otherwise nothing is sent and the body just returns Unit. Each launch gets its own instance
 * through create, holding the same session, and invoke runs it at once.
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

public final class SessionEventCoroutine extends ArityLambda implements Function2 {
    public final Session session;

    public SessionEventCoroutine(Session session, Continuation continuation) {
        super(2, continuation);
        this.session = session;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionEventCoroutine(this.session, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionEventCoroutine coroutine = (SessionEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Session session = this.session;
        Event event = session.getEvent();
        // A null event or a null event id skips the send; the session id itself is not checked.
        if (event != null) {
            String eventId = event.getId();
            if (eventId != null) {
                SessionViewModel vm = SessionComposablesKt.getViewModel();
                String id = session.getId();
                // The session id comes first and the event id second.
                Pair request = new Pair(id, eventId);
                vm.eventSessionRequests.send(request);
            }
        }
        return Unit.INSTANCE;
    }
}
