/*
 * A coroutine body that reads the current session and a confirmation flag from two Compose State
 * holders. Only when a session is present and the flag is true does it send a conflict request to
 * the view model from ServiceLocator, carrying the session id paired with its event id. create
 * copies both State references into a fresh instance bound to the given continuation, and invoke
 * builds that copy and runs its body at once. The body never suspends and always returns Unit.
 */
package app.session.ui;

import com.galnotro.models_library.Event;
import com.galnotro.models_library.Session;

import app.lambda.ArityLambda;
import androidx.compose.runtime.State;

import kotlin.ResultKt;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

public final class EmitConfirmedSessionAction extends ArityLambda implements Function2 {
    public final State confirmedFlow;
    public final State sessionFlow;

    public EmitConfirmedSessionAction(State sessionFlow, State confirmedFlow, Continuation continuation) {
        super(2, continuation);
        this.sessionFlow = sessionFlow;
        this.confirmedFlow = confirmedFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmitConfirmedSessionAction(this.sessionFlow, this.confirmedFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ((EmitConfirmedSessionAction) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried by the incoming result is rethrown here, before either State is read.
        ResultKt.throwOnFailure(obj);
        // forces ServiceLocator initialization
        SessionViewModel current = ServiceLocator.viewModel;
        Session session = (Session) this.sessionFlow.getValue();
        // The session null check comes first, so the flag is read only when a session exists; both
        // must hold for a request to be made.
        if (session != null && ((Boolean) this.confirmedFlow.getValue()).booleanValue()) {
            SessionViewModel viewModel = ServiceLocator.getViewModel();
            String id = session.getId();
            Event event = session.getEvent();
            // The second element of the pair is null when the session has no event, so the request
            // can carry a null event id.
            viewModel.conflictFlow.request(new Pair(id, event != null ? event.getId() : null));
        }
        return Unit.INSTANCE;
    }
}
