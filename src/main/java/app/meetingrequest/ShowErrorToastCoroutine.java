package app.meetingrequest;

import android.content.Context;
import android.widget.Toast;

import app.lambda.i_2;

import com.google.android.gms.internal.measurement.l3_2;

import gp.e_2;

import app.flow2.z_2;

import uo.p_2;

import kotlin.coroutines.Continuation;

/**
 * Same flow as ShowToastCoroutine: a long toast for the resource, then the callback, with no
 * suspension point.
 */
public final class ShowErrorToastCoroutine extends i_2 implements e_2 {
    public final int $messageResId; // Resource ID of error message
    public final Context $context; // Android Context for toast creation
    public final gp.a_2 $onInvoke; // Callback to execute after showing toast

    public ShowErrorToastCoroutine(Context context, int messageResId, gp.a_2 onInvoke, Continuation cont) {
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
        // The scope argument must be a z_2, or the cast throws ClassCastException.
        return ((ShowErrorToastCoroutine) create((z_2) coroutineScope, (Continuation) cont))
                .invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        zo.a_2 suspendMarker = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(suspendResult);

        // Show a long toast notification
        int messageId = $messageResId;
        // Queued before the callback, so the error message is requested even if the callback
        // throws.
        Toast.makeText($context, messageId, Toast.LENGTH_LONG).show();

        // Execute the error handling callback
        $onInvoke.invoke();

        return p_2.a;
    }
}
