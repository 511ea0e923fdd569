/*
 * Continuation that re-enters StateMappingCollector.emit when the suspended call resumes, passing
 * null as the value and itself so that emit can read result and label.
 */
package app.network;

import app.scan.StateMappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class  EmitContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final StateMappingCollector flow;

    public EmitContinuation(StateMappingCollector flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit of label lets emit tell a resume apart from a first call.
        this.label |= Integer.MIN_VALUE;

        return this.flow.emit(null, this);
    }
}
