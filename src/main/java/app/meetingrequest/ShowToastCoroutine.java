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
 * Shows a long toast for a string resource, then runs the callback. The body has no suspension
 * point and finishes in one call.
 */
public final class ShowToastCoroutine extends i_2 implements e_2 {
    public final int $messageResId; // Resource ID of message to show
    public final Context $context; // Android Context for toast creation
    public final gp.a_2 $onInvoke; // Callback to execute after showing toast

    public ShowToastCoroutine(Context context, int messageResId, gp.a_2 onInvoke, Continuation cont) {
        super(2, cont);
        this.$context = context;
        this.$messageResId = messageResId;
        this.$onInvoke = onInvoke;
    }

    @Override
    public final Continuation create(Object value, Continuation cont) {
        // The argument is ignored. Each run gets a fresh instance carrying the same context,
        // resource and callback.
        return new ShowToastCoroutine($context, $messageResId, $onInvoke, cont);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object cont) {
        return ((ShowToastCoroutine) create((z_2) coroutineScope, (Continuation) cont))
                .invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        zo.a_2 suspendMarker = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(suspendResult);

        // Show the toast message
        int messageId = $messageResId;
        // Queued before the callback, so the message is requested even if the callback throws.
        Toast.makeText($context, messageId, Toast.LENGTH_LONG).show();

        // Execute the callback
        $onInvoke.invoke();

        return p_2.a;
    }
}
