/*
 * Coroutine body that passes item to target's j and then calls G on that same target, reached
 * through two interface casts. create keeps both fields, so every run repeats this pair of calls.
 */
package app.screens;

import com.google.android.gms.internal.measurement.l3_2;

import kotlin.coroutines.Continuation;

public final class SetItemCoroutine extends ap.i_2 implements gp.e_2 {

    public final b5.q_2 target;
    public final u4.j0_2 item;

    public SetItemCoroutine(b5.q_2 target, u4.j0_2 item, Continuation completion) {
        super(2, completion);
        this.target = target;
        this.item = item;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // value is ignored; only target and item carry over to the new copy.
        return new SetItemCoroutine(this.target, this.item, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetItemCoroutine coroutine = ((SetItemCoroutine) create((rp.z_2) obj, (Continuation) obj2));
        uo.p_2 unit = uo.p_2.a;
        // The body's result is discarded and uo.p_2.a is returned.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        ((u4.h_2) this.target).j(this.item);
        ((b5.g0_2) this.target).G();
        return uo.p_2.a;
    }
}
