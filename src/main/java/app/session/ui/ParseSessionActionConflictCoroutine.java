package app.session.ui;

import kotlin.Unit;
import app.core.ContactErrorLog;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.http.ResponseBody;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.network.SessionActionResponse;
import app.state.WritableState;
import com.google.gson.k_2;
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict;
import kotlin.coroutines.Continuation;

/**
 * Parses a session action response body as a SessionActionConflict and publishes it to the given
 * state.
 */
public final class ParseSessionActionConflictCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionActionResponse response;
    public final WritableState conflictState;

    public ParseSessionActionConflictCoroutine(SessionActionResponse sessionActionResponse, WritableState writableState, Continuation continuation) {
        super(2, continuation);
        this.response = sessionActionResponse;
        this.conflictState = writableState;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ParseSessionActionConflictCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ParseSessionActionConflictCoroutine(this.response, this.conflictState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.google.android.gms.internal.measurement.ResultKt.throwOnFailure(obj);
        // Any exception from reading or parsing the body is caught, so this coroutine always
        // completes normally.
        try {
            SessionViewModel viewModel = SessionComposables.getViewModel();
            k_2 gson = new k_2();
            ResponseBody responseBody = this.response.body;
            // A missing body passes null to the parser. The result is stored on the view model
            // first, then read back from that same field for conflictState, so both hold one
            // value.
            viewModel.pendingConflict = (SessionActionConflict) gson.g(SessionActionConflict.class, responseBody != null ? responseBody.string() : null);
            this.conflictState.setValue(SessionComposables.getViewModel().pendingConflict);
        } catch (Exception unused) {
            // a body that cannot be parsed leaves the conflict state unchanged
            int level = ContactErrorLog.level;
        }
        return Unit.INSTANCE;
    }
}
