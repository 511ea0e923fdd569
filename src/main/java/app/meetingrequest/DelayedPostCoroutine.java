/*
 * Takes a string and, without suspending, posts a StateRunnable built from that string and the
 * captured $state to run after 600 ms.
 */
package app.meetingrequest;

import android.os.Handler;

import app.lambda.i_2;

import callbacks.StateRunnable;

import com.google.android.gms.internal.measurement.l3_2;

import gp.e_2;

import uo.p_2;

import kotlin.coroutines.Continuation;

public final class DelayedPostCoroutine extends i_2 implements e_2 {
    public final m0.g1_2 $state; // State handed to the posted runnable
    public Object text; // Text to post

    public DelayedPostCoroutine(m0.g1_2 state, Continuation cont) {
        super(2, cont);
        this.$state = state;
    }

    @Override
    public final Continuation create(Object text, Continuation cont) {
        // create makes a fresh instance with the same $state and stores the given value in text.
        // invoke casts that value to String first, so a non-String argument throws
        // ClassCastException.
        DelayedPostCoroutine coroutine = new DelayedPostCoroutine($state, cont);
        coroutine.text = text; // Store text
        return coroutine;
    }

    @Override
    public final Object invoke(Object text, Object cont) {
        return ((DelayedPostCoroutine) create((String) text, (Continuation) cont))
                .invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        zo.a_2 suspendMarker = zo.a_2.COROUTINE_SUSPENDED;
        l3_2.i0(suspendResult);

        String entry = (String) text;
        m0.g1_2 state = $state;

        // Create handler and post with delay
        Handler handler = new Handler();
        // The Handler made with no arguments uses the current thread's Looper. So this must run on
        // a thread that has one, and the runnable later runs on that same thread.
        handler.postDelayed(new StateRunnable(entry, state, 6), 600L); // 600ms delay

        return p_2.a;
    }
}
