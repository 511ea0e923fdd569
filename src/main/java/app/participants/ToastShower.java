/*
 * Coroutine body that shows its captured message as a short Android toast, using the application
 * instance as context.
 */
package app.participants;

import android.widget.Toast;
import com.galnotro.forumevents.App;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.ResultKt;
import com.galnotro.forumevents.App;
import kotlin.coroutines.Continuation;

public final class ToastShower extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $message;

    public ToastShower(String message, Continuation continuation) {
        super(2, continuation);
        this.$message = message;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2) {
        // Copies keep the same message, so each run shows it again.
        return new ToastShower(this.$message, p2);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope; the body runs at once on a fresh copy.
        return ((ToastShower) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons pendingResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        App app = App.instance;
        // Toast.makeText needs a thread with a Looper, so this body has to run on one such as the
        // main thread.
        Toast.makeText(App.instance, this.$message, Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }
}
