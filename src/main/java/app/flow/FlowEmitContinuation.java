/*
 * Continuation for a suspended StateMappingCollector.emit call. It stores the value it is resumed
 * with in result, sets the sign bit of label, and then calls emit on the owning collector again,
 * passing null and itself.
 */
package app.flow;

import app.lambda.c_2;

import app.scan.StateMappingCollector;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation  extends c_2 {

    public final StateMappingCollector flow;

    public  Object result;

    public int label;

    public FlowEmitContinuation(StateMappingCollector owner, Continuation continuation) {
        super(continuation);
        this.flow = owner;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the label before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return flow.emit(null, this);
    }
}
