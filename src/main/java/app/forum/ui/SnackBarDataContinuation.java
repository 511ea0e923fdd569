/*
 * A continuation for a suspending call on collector: on resumption it stores the incoming value in
 * result, sets the top bit of label, and passes itself back to collector.a with null as the first
 * argument.
 */
package app.forum.ui;

import app.scan.c2_2;

import kotlin.coroutines.Continuation;

public final class SnackBarDataContinuation extends ap.c_2 {
    public Object result;
    public int label;
    public final c2_2 collector;
    public SnackBarData data;

    public SnackBarDataContinuation(c2_2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.collector.a(null, this);
    }
}
