/*
 * Coroutine body that shows a long Toast for a string resource id in a context, then returns Unit
 * at once without suspending.
 */
package app.meetingrequest;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ShowToastTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final int $messageResId;

    /**
     * The id is resolved by Toast.makeText when the body runs, not here, so an invalid id fails
     * only at display time.
     */
    public ShowToastTask(Context context, int messageResId, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$messageResId = messageResId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call goes through create, giving every launch its own instance bound to the same
        // context and id.
        return ((ShowToastTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastTask(this.$context, this.$messageResId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A failure passed into the body is rethrown before the Toast is built. The calling scope
        // must run on a Looper thread for the Toast to show.
        Toast.makeText(this.$context, this.$messageResId, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
