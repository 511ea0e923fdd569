/*
 * Two-argument suspend lambda that takes an EventPrefs, gets a builder from it through m(5),
 * replaces that builder's b with t() of its a, and returns g() without suspending.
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

public final class InitDefaultLambda extends i_2 implements gp.e_2 {
    public Object proto;

    public InitDefaultLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation works on its own copy holding the incoming EventPrefs in proto, so
        // instances never share the value between calls.
        InitDefaultLambda lambda = new InitDefaultLambda(2, continuation);
        lambda.proto = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InitDefaultLambda) create((EventPrefs) obj, (Continuation) obj2)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        zo.a_2 suspended = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(obj);
        EventPrefs current = (EventPrefs) this.proto;
        b0_2 base = (b0_2) current.m(5);
        // i() and j() run only when the builder's a differs from current by equals; when they are
        // equal both calls are skipped.
        if (!base.a.equals(current)) {
            base.i();
            b0_2.j(base.b, current);
        }
        b0_2 builder = (EventPrefsBuilder) base;
        d0_2 instance = builder.a;
        // When q() is true the lambda throws IllegalArgumentException and no builder result
        // reaches the caller.
        if (instance.q()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        // Replace the builder's content with a fresh, empty instance
        builder.b = instance.t();
        return builder.g();
    }
}
