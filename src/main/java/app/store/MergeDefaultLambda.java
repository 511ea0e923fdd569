/*
 * Two-argument suspend lambda that takes an EventPrefs and gets a builder from it through m(5).
 * When that builder's a differs from the defaultValue captured at construction, it applies i() and
 * j() with defaultValue, then returns g() without suspending.
 */
package app.store;

import app.core.EventPrefsBuilder;
import app.core.EventPrefs;

import app.lambda.i_2;

import com.google.android.gms.internal.measurement.l3_2;
import com.google.protobuf.b0_2;
import com.google.protobuf.d0_2;

import kotlin.coroutines.Continuation;

import uo.p_2;

public final class MergeDefaultLambda extends i_2 implements gp.e_2 {
    public Object proto;
    public final EventPrefs defaultValue;

    public MergeDefaultLambda(EventPrefs prefs, Continuation continuation) {
        super(2, continuation);
        this.defaultValue = prefs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // defaultValue is carried into every copy made by create, while proto is set per call from
        // the first argument.
        MergeDefaultLambda lambda = new MergeDefaultLambda(this.defaultValue, continuation);
        lambda.proto = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MergeDefaultLambda) create((EventPrefs) obj, (Continuation) obj2)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        EventPrefs current = (EventPrefs) this.proto;
        b0_2 base = (b0_2) current.m(5);
        if (!base.a.equals(current)) {
            base.i();
            b0_2.j(base.b, current);
        }
        b0_2 builder = (EventPrefsBuilder) base;
        d0_2 instance = builder.a;
        // Compared with equals, so a builder whose a already equals defaultValue reaches g()
        // untouched by i() and j().
        if (!instance.equals(this.defaultValue)) {
            builder.i();
            b0_2.j(builder.b, this.defaultValue);
        }
        return builder.g();
    }
}
