/*
 * Resume point for StateMappingCollector.emit. When a suspended emit resumes, invokeSuspend stores
 * the result and calls emit again with a null value and this continuation, which carries the saved
 * state.
 */
package app.core;

import app.lambda.BaseContinuationImpl;
import app.scan.StateMappingCollector;

import kotlin.coroutines.Continuation;

public final class FlowCollectorContinuation extends BaseContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector collector;

    public FlowCollectorContinuation(StateMappingCollector stateMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label as a resumption, so emit can tell this call apart
        // from a fresh one.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
