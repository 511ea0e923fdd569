package app.compose.screens;

import app.core.ApiClient;
import app.lambda.ArityLambda;
import app.state.ValueState;
import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;
import trust.MediaTypes;

/**
 * Starts the flag update only for a logged-in user with a known flag value.
 */
public final class ObserveLoginJob extends ArityLambda implements gp.e_2 {
    public final ValueState $loggedInFlow;
    public final ValueState $flagFlow;

    public ObserveLoginJob(ValueState loggedInFlow, ValueState flagFlow, Continuation<? super ObserveLoginJob> continuation) {
        super(2, continuation);
        this.$loggedInFlow = loggedInFlow;
        this.$flagFlow = flagFlow;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new ObserveLoginJob(this.$loggedInFlow, this.$flagFlow, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ObserveLoginJob) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(uo.p_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        zo.a_2 out = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        // A null login value counts as logged out; only Boolean.TRUE passes.
        boolean loggedIn = fp.a_2.k((Boolean) this.$loggedInFlow.getValue(), Boolean.TRUE);

        if (loggedIn) {
            Boolean flag = (Boolean) this.$flagFlow.getValue();
            // A null flag means no update is launched.
            if (flag != null) {
                boolean flagValue = flag;
                // Runs on the shared view model's scope with ApiClient.factory added to the
                // context, so it outlives this job.
                rp.a0_2.N(MediaTypes.scopeOf(LogOutScreenKt.getSharedMainViewModel()), rp.i0_2.b.B(ApiClient.factory), 0, new UpdateFlagJob(flagValue, null), 2);
            }
        }
        return uo.p_2.a;
    }
}
