/*
 * A continuation holding the state of a suspended StateMappingCollector.emit call: when resumed it
 * stores the result and calls emit again with null and itself, so emit reads the stored result and
 * label from this object.
 */
package app.events.screens;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.scan.StateMappingCollector;
import kotlin.coroutines.Continuation;

public final class CollectSuspendImpl extends ContinuationImpl {

    public int label;

    public final StateMappingCollector flow;
    public Object result;

    public CollectSuspendImpl(StateMappingCollector stateMappingCollector, Continuation continuation) {
        super(continuation);
        this.flow = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed before re-entering emit
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
