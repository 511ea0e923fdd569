/*
 * Continuation for a suspended StateMappingCollector.emit call: on resume it stores the result,
 * marks the label and calls emit again with a null value.
 */
package app.business;

import app.scan.StateMappingCollector;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends ap.c_2 {
    public final StateMappingCollector collector;
    public Object result;
    public int label;

    public FlowCollectContinuation(StateMappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits before handing this continuation back
        // to emit.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
