/*
 * Continuation for a suspended StateMappingCollector.emit call. When resumed it keeps the result
 * and re-enters emit with itself, letting emit continue from its stored label.
 */
package app.members;

import kotlin.coroutines.Continuation;
import app.lambda.BaseContinuationImpl;
import app.scan.StateMappingCollector;

public final class ShortlistCollectContinuation extends BaseContinuationImpl {
    public final StateMappingCollector collector;
    public int label;
    public Object result;

    public ShortlistCollectContinuation(StateMappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override // app.lambda.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // label gets its sign bit set just before the object is passed back to emit with the kept
        // result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
