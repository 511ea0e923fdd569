/*
 * Suspension frame for StateMappingCollector's emit. On resume it stores the result, sets label's
 * sign bit and calls the collector's emit again with a null value and this frame.
 */
package app.participants;

import app.lambda.ContinuationFrame;
import app.scan.StateMappingCollector;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationFrame {
    public final StateMappingCollector flow;
    public Object result;
    public int label;

    public EmitContinuation(StateMappingCollector stateMappingCollector, Continuation continuation) {
        super(continuation);
        this.flow = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
