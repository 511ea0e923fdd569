/*
 * Continuation that saves the value it is resumed with, marks its label as resumed, then calls
 * collector.emit again with a null item and itself.
 */
package app.screens;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends ap.c_2 {
    public final j0.u7_2 collector;

    public CollectContinuation(j0.u7_2 collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as being resumed
        this.label = this.label | Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
