/*
 * Coroutine body that shows a long toast with the given string resource and then runs the onShown
 * callback. create and invoke copy the context, resource id and callback into a fresh instance and
 * run it once.
 */
package app.meetingrequest;

import android.content.Context;
import android.widget.Toast;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

public final class ShowToastContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Context context;
    public final int messageResId;
    public final kotlin.jvm.functions.Function0 onShown;

    public ShowToastContinuation(Context context, int messageResId, kotlin.jvm.functions.Function0 onShown, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.messageResId = messageResId;
        this.onShown = onShown;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int resId = this.messageResId;
        kotlin.jvm.functions.Function0 callback = this.onShown;
        return new ShowToastContinuation(this.context, resId, callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowToastContinuation) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        // Toast needs a thread with a Looper, so this body must run on the main dispatcher or
        // another Looper thread.
        Toast.makeText(this.context, this.messageResId, Toast.LENGTH_LONG).show();
        // show only queues the toast, so the callback runs while the toast is still on screen or
        // about to appear.
        this.onShown.invoke();
        return unit;
    }
}
