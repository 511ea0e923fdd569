/*
 * Two-argument coroutine body that casts the held EditAction to SnackBarLauncher and calls show
 * with BUSINESS_CARDS and j0.d5_2.Hidden. It never returns the suspended marker, so each run
 * finishes in one pass.
 */
package app.screens;

import app.actions.EditAction;

import app.forum.ui.SnackBarLauncher;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

public final class HideBusinessCardsCoroutine extends ap.i_2 implements gp.e_2 {
    public final EditAction tracker;
    public HideBusinessCardsCoroutine(EditAction tracker, Continuation completion) {
        super(2, completion);
        this.tracker = tracker;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only tracker is carried over and value is ignored, so every run reports to the same
        // tracker.
        return new HideBusinessCardsCoroutine(this.tracker, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance and runs its body once; the body's own result is
        // dropped and uo.p_2.a returned.
        HideBusinessCardsCoroutine coroutine = ((HideBusinessCardsCoroutine) create((rp.z_2) obj, (Continuation) obj2));
        uo.p_2 unit = uo.p_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        ((SnackBarLauncher) this.tracker).show("BUSINESS_CARDS", j0.d5_2.Hidden);
        return uo.p_2.a;
    }
}
