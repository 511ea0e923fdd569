/*
 * Suspension frame for CollectorAdapter's emit. On resume it keeps the result, sets label's sign
 * bit and calls the adapter's emit again with a null value and this frame.
 */
package app.participants;

import app.lambda.ContinuationFrame;
import app.pipeline.CollectorAdapter;
import kotlin.coroutines.Continuation;

public final class FlowContinuation extends ContinuationFrame {
    public final CollectorAdapter flow;
    public Object result;
    public int label;

    public FlowContinuation(CollectorAdapter collectorAdapter, Continuation continuation) {
        super(continuation);
        this.flow = collectorAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
