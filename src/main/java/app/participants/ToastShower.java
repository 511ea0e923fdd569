package app.participants;

import android.widget.Toast;
import app.context.ContextProvider;
import app.coroutines.SuspendState;
import app.flow2.LaunchScope;
import app.functions.TwoArgFunction;
import app.lambda.ArityLambda;
import app.result.UnitValue;
import com.google.android.gms.internal.measurement.l3_2;
import com.galnotro.forumevents.App;
import kotlin.coroutines.Continuation;

/**
 * Launched body that shows $message as a short toast. The third argument 0 is Toast.LENGTH_SHORT.
 */
public final class ToastShower extends ArityLambda implements TwoArgFunction {
    public final String $message;

    public ToastShower(String str, Continuation continuation) {
        super(2, continuation);
        this.$message = str;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        return new ToastShower(this.$message, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ToastShower) create((LaunchScope) p1, (Continuation) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState pendingResult = SuspendState.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        App app = App.instance;
        // Uses the context from ContextProvider, so no activity is needed. Android requires a
        // thread with a Looper for toasts.
        Toast.makeText(ContextProvider.getContext(), this.$message, 0).show();
        return UnitValue.INSTANCE;
    }
}
