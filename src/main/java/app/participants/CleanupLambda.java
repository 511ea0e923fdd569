package app.participants;

import app.coroutines.SuspendState;
import app.flow2.LaunchScope;
import app.focus.FocusHandle;
import app.functions.TwoArgFunction;
import app.lambda.ArityLambda;
import app.result.UnitValue;
import com.google.android.gms.internal.measurement.l3_2;
import kotlin.coroutines.Continuation;

/**
 * Launched body that releases the captured FocusHandle when it runs.
 */
public final class CleanupLambda extends ArityLambda implements TwoArgFunction {
    public final FocusHandle $cleanup;

    public CleanupLambda(FocusHandle focusHandle, Continuation continuation) {
        super(2, continuation);
        this.$cleanup = focusHandle;
    }

    /**
     * The launch scope is ignored. Every new instance keeps the same handle, so each run releases
     * that handle again.
     */
    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new CleanupLambda(this.$cleanup, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CleanupLambda) create((LaunchScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState pendingResult = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        this.$cleanup.release();
        return UnitValue.INSTANCE;
    }
}
