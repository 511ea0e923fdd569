package app.meetingrequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class EmitContinuationC extends ContinuationImpl {
    public Object result; // Result the continuation was resumed with
    public int label; // State label
    public final StateMappingCollector owner; // Collector being resumed

    public EmitContinuationC(StateMappingCollector owner, Continuation cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        this.result = suspendResult; // Store result
        // Sets the sign bit of label and keeps its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        StateMappingCollector collector = this.owner;
        // emit receives null as its value. The resumed result is held in this object's result
        // field.
        return collector.emit(null, this); // Re-enter emit with this continuation
    }
}
