package app.meetingrequest;

import android.content.Context;
import android.widget.Toast;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Same flow as ShowToastCoroutine: a long toast for the resource, then the callback, with no
 * suspension point.
 */
public final class ShowErrorToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $messageResId; // Resource ID of error message
    public final Context $context; // Android Context for toast creation
    public final kotlin.jvm.functions.Function0 $onInvoke; // Callback to execute after showing toast

    public ShowErrorToastCoroutine(Context context, int messageResId, kotlin.jvm.functions.Function0 onInvoke, Continuation cont) {
        super(2, cont);
        this.$context = context;
        this.$messageResId = messageResId;
        this.$onInvoke = onInvoke;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        // The argument is ignored. Each run copies the context, resource and callback into a new
        // instance.
        return new ShowErrorToastCoroutine($context, $messageResId, $onInvoke, cont);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object cont) {
        // The scope argument must be a CoroutineScope, or the cast throws ClassCastException.
        return ((ShowErrorToastCoroutine) create((CoroutineScope) coroutineScope, (Continuation) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendMarker = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(suspendResult);

        // Show a long toast notification
        int messageId = $messageResId;
        // Queued before the callback, so the error message is requested even if the callback
        // throws.
        Toast.makeText($context, messageId, Toast.LENGTH_LONG).show();

        // Execute the error handling callback
        $onInvoke.invoke();

        return Unit.INSTANCE;
    }
}
