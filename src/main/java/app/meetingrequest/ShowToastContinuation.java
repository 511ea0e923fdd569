package app.meetingrequest;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Shows a long toast (1 is Toast.LENGTH_LONG) and then calls onShown. It must run on a thread with
 * a Looper, such as the main thread.
 */
public final class ShowToastContinuation extends ap.i_2 implements gp.e_2 {
    public final Context context;
    public final int messageResId;
    public final gp.a_2 onShown;

    public ShowToastContinuation(Context context, int messageResId, gp.a_2 onShown, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.messageResId = messageResId;
        this.onShown = onShown;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int resId = this.messageResId;
        gp.a_2 callback = this.onShown;
        return new ShowToastContinuation(this.context, resId, callback, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShowToastContinuation) create((rp.z_2) scope, (Continuation) continuation)).invokeSuspend(uo.p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        uo.p_2 unit = uo.p_2.a;
        l3_2.i0(obj);
        Toast.makeText(this.context, this.messageResId, 1).show();
        // Runs as soon as show() returns, while the toast may still be visible.
        this.onShown.invoke();
        return unit;
    }
}
