package app.compose.screens;

import app.lambda.ArityLambda;
import app.state.WritableState;
import com.google.android.gms.internal.measurement.l3_2;
import kotlin.coroutines.Continuation;

/**
 * Sends pending text to flowTwo once, then leaves the state empty.
 */
public final class ClearPendingTextJob extends ArityLambda implements gp.e_2 {
    public final WritableState $textState;

    public ClearPendingTextJob(WritableState writableState, Continuation<? super ClearPendingTextJob> continuation) {
        super(2, continuation);
        this.$textState = writableState;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearPendingTextJob(this.$textState, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((ClearPendingTextJob) create((rp.z_2) obj, (Continuation) obj2)).invokeSuspend(uo.p_2.a);
    }

    public final Object invokeSuspend(Object obj) {
        zo.a_2 coroutineSingletons = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        WritableState writableState = this.$textState;
        String str2 = (String) writableState.getValue();
        // Clearing before the request means a re-run of this job sees null and sends nothing
        // again.
        if (str2 != null) {
            writableState.setValue(null);
            LogOutScreenKt.getSharedMainViewModel().flowTwo.request(str2);
        }
        return uo.p_2.a;
    }
}
