/*
 * Continuation object for SearchTrackingCollector.emit. On resumption it records the result, sets
 * the top bit of label and calls emit again with a null value and itself.
 */
package app.members;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SearchTrackingCollector flow;

    public EmitContinuation(SearchTrackingCollector searchTrackingCollector, Continuation continuation) {
        super(continuation);
        this.flow = searchTrackingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
