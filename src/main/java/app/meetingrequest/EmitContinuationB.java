package app.meetingrequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuationB extends ContinuationImpl {
    public Object result; // Result the continuation was resumed with
    public int label; // State label
    public final StateMappingCollector owner; // Collector being resumed

    public EmitContinuationB(StateMappingCollector owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult; // Store result
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        StateMappingCollector collector = this.owner;
        // emit receives null as its value. The stored result is read from this object.
        return collector.emit(null, this); // Re-enter emit with this continuation
    }
}
