/*
 * A suspension frame for StateMappingCollector.emit, holding the collector, a resume label and the
 * last result. When resumed, it saves the result, sets the sign bit of label and calls emit again,
 * passing itself as the continuation.
 */
package app.session.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.scan.StateMappingCollector;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final StateMappingCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(StateMappingCollector stateMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the lower bits of label intact while marking the frame for
        // emit, which receives it alongside the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
