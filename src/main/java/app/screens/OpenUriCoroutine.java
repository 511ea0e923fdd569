package app.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

/**
 * Opens the current URI with an ACTION_VIEW intent, then clears titleLiveData by passing null.
 */
public final class OpenUriCoroutine extends ap.i_2 implements gp.e_2 {
    public final m0.p3_2 uriState;
    public final Context context;

    public OpenUriCoroutine(m0.p3_2 uriState, Context context,
                     Continuation completion) {
        super(2, completion);
        this.uriState = uriState;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new OpenUriCoroutine(this.uriState, this.context, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenUriCoroutine coroutine = ((OpenUriCoroutine) create((rp.z_2) obj, (Continuation) obj2));
        uo.p_2 unit = uo.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        Uri value = (Uri) this.uriState.getValue();
        // A null URI does nothing at all, so titleLiveData keeps its value.
        if (value != null) {
            // If no activity handles the URI, startActivity throws ActivityNotFoundException, and
            // titleLiveData is not cleared.
            this.context.startActivity(new Intent("android.intent.action.VIEW",
                    value));
            HomeScreenKt.getViewModel().titleLiveData.l(null);
        }
        return uo.p_2.a;
    }
}
