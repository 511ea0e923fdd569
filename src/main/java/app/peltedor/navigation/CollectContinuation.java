/*
 * Continuation that lets CollectorAdapter.emit suspend and resume. On resumption it stores the
 * result and sets the sign bit of label, the marker Kotlin-style state machines use to tell a
 * resumed call from a fresh one. It then re-enters emit with a null value and itself.
 */
package app.peltedor.navigation;

import app.flow.FlowCollector;
import app.lambda.BaseContinuationImpl;
import app.pipeline.CollectorAdapter;

import kotlin.coroutines.Continuation;

public final class CollectContinuation extends BaseContinuationImpl {
    public Object result;
    public FlowCollector pendingFlow;
    public final CollectorAdapter collector;
    public int label;
    public Object savedState;

    public CollectContinuation(CollectorAdapter collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
