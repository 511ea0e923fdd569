/*
 * Shows the captured string resource as a long toast in the captured Context, then calls the
 * captured callback, finishing without suspending. create ignores its value argument and copies
 * the three captured fields into a new instance, which invoke runs at once.
 */
package app.meetingrequest;

import android.content.Context;
import android.widget.Toast;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class ShowToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $messageResId; // Resource ID of message to show
    public final Context $context; // Android Context for toast creation
    public final kotlin.jvm.functions.Function0 $onInvoke; // Callback to execute after showing toast

    public ShowToastCoroutine(Context context, int messageResId, kotlin.jvm.functions.Function0 onInvoke, Continuation cont) {
        super(2, cont);
        this.$context = context;
        this.$messageResId = messageResId;
        this.$onInvoke = onInvoke;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        return new ShowToastCoroutine($context, $messageResId, $onInvoke, cont);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object cont) {
        // The scope argument must be a CoroutineScope, or the cast throws ClassCastException.
        // invoke resumes with Unit.INSTANCE, so throwOnFailure never throws on this path.
        return ((ShowToastCoroutine) create((CoroutineScope) coroutineScope, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(suspendResult);

        // Show the toast message
        int messageId = $messageResId;
        // The toast is shown before the callback, so if makeText throws, $onInvoke is not called.
        Toast.makeText($context, messageId, Toast.LENGTH_LONG).show();

        // Execute the callback
        $onInvoke.invoke();

        return Unit.INSTANCE;
    }
}
