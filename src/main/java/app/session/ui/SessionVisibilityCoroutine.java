/*
 * Coroutine body that, when a Boolean state reads true, emits a pair to the session view model's
 * vodRequests flow. The pair holds the session id and the current string in a writable state. Both
 * states are read once, when the body runs, so a later change has no effect until the body is
 * launched again. create copies the session and both states into a fresh instance for each launch.
 */
package app.session.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.lambda.ArityLambda;
import androidx.compose.runtime.State;
import app.state.WritableState;

import kotlin.ResultKt;
import com.galnotro.models_library.Session;

import kotlin.coroutines.Continuation;

public final class SessionVisibilityCoroutine extends ArityLambda implements Function2 {
    public final Session session;
    public final State visibleFlow;
    public final WritableState valueFlow;

    public SessionVisibilityCoroutine(Session session, State visibleFlow, WritableState valueFlow, Continuation continuation) {
        super(2, continuation);
        this.session = session;
        this.visibleFlow = visibleFlow;
        this.valueFlow = valueFlow;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SessionVisibilityCoroutine(this.session, this.visibleFlow, this.valueFlow, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SessionVisibilityCoroutine coroutine = (SessionVisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SessionViewModel viewModel = SessionComposablesKt.viewModel;
        // Unboxing throws NullPointerException if the state holds null, and the cast throws
        // ClassCastException if it holds something other than a Boolean.
        if ((Boolean) visibleFlow.getValue()) {
            SessionViewModel viewModel2 = SessionComposablesKt.getViewModel();
            String sessionId = session.getId();
            // The cast throws ClassCastException unless the value is a String or null; a null
            // value goes into the pair as is.
            String vodKey = (String) valueFlow.getValue();
            // The session id comes first and the state's string second.
            Pair pair = new Pair(sessionId, vodKey);
            viewModel2.vodRequests.emit(pair);
        }
        return Unit.INSTANCE;
    }
}
