/*
 * Continuation that records the value it resumes with, sets its resumed mark on label and calls
 * sourceFlow.emit again with a null item and itself.
 */
package app.screens;

import kotlin.coroutines.Continuation;

public final class SourceFlowCollectContinuation extends ap.c_2 {
    public final i0.i0_2 sourceFlow;

    public SourceFlowCollectContinuation(i0.i0_2 sourceFlow,
                                  Continuation completion) {
        super(completion);
        this.sourceFlow = sourceFlow;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as being resumed
        this.label = this.label | Integer.MIN_VALUE;
        return this.sourceFlow.emit(null, this);
    }
}
