/*
 * Continuation for a suspended emit on the held collector: on resumption it stores the result,
 * sets the top bit of label, and re-enters emit with a null value and itself.
 */
package app.participants;

import app.lambda.BaseContinuationImpl;
import app.scan.StateMappingCollector;

import kotlin.coroutines.Continuation;

public final class FlowCollectContinuation extends BaseContinuationImpl {
    public int label;
    public Object $result;
    public final StateMappingCollector isGranted;

    public FlowCollectContinuation(StateMappingCollector collector, Continuation completion) {
        super(completion);
        this.isGranted = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.$result = $result;
        this.label |= 0x80000000;
        return this.isGranted.emit(null, this);
    }
}
