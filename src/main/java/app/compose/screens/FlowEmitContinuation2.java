/*
 * Second continuation type for StateMappingCollector.emit, built the same way: it keeps the
 * resumed value in result and the step in label. Resuming stores the value, flags label and calls
 * emit again with null and itself.
 */
package app.compose.screens;

import app.lambda.BaseContinuationImpl;
import app.scan.StateMappingCollector;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation2 extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector collector;

    public FlowEmitContinuation2(StateMappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so the emit call below finds the resumed value on this object.
        this.result = obj;
        // The sign bit tells emit it is being resumed.
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
