/*
 * Continuation that keeps the result it resumes with, sets the resumed mark on label and re-enters
 * dataFlow.emit, passing a null item and itself.
 */
package app.screens;

import kotlin.coroutines.Continuation;

public final class DataFlowCollectContinuation extends ap.c_2 {
    public final j0.u7_2 dataFlow;

    public DataFlowCollectContinuation(j0.u7_2 dataFlow, Continuation completion) {
        super(completion);
        this.dataFlow = dataFlow;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as being resumed
        this.label = this.label | Integer.MIN_VALUE;
        return this.dataFlow.emit(null, this);
    }
}
