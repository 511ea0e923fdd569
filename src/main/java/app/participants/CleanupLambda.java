package app.participants;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.focus.FocusRequester;
import app.compose.ComposeCalls;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Launched body that moves focus to the captured FocusRequester when it runs.
 */
public final class CleanupLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FocusRequester $cleanup;

    public CleanupLambda(FocusRequester focusHandle, Continuation continuation) {
        super(2, continuation);
        this.$cleanup = focusHandle;
    }

    /**
     * The launch scope is ignored. Every new instance keeps the same requester, so each run asks
     * for focus again.
     */
    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new CleanupLambda(this.$cleanup, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CleanupLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ComposeCalls.requestFocus(this.$cleanup);
        return Unit.INSTANCE;
    }
}
