/*
 * Suspension record for StateMappingCollector.emit. When resumed, it stores the result and sets
 * the sign bit of state, so emit can tell a resumption from a fresh call, then calls emit again
 * with a null value and itself.
 */
package app.meetingrequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public final StateMappingCollector this$0;
    public Object result;
    public int state;

    public EmitContinuation(StateMappingCollector stateMappingCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.emit((com.galnotro.connectivity_library.utils.RepositoryDataState) null, this);
    }
}
