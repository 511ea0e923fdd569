/*
 * Turns two booleans into a kotlin Pair of them as a three-argument suspend lambda. invoke casts
 * its arguments and hands them to combine, which builds a fresh instance, copies the two values
 * into its fields and runs invokeSuspend on it at once. combine never reads the receiver's own
 * fields, and both kind values follow the same path and give the same Pair.
 */
package app.compose.screens;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

/**
 * One class serves two lambdas, chosen by kind, and each turns two booleans into a Pair of them.
 */
public final class BooleanPairTransform extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by combine on the fresh instance just before invokeSuspend reads them; they become the
     * Pair's first and second components.
     */
    public boolean first;
    public boolean second;
    // Selects which of the two merged lambdas this instance stands for.
    public final int kind;

    public BooleanPairTransform(int kind, Continuation continuation) {
        // Arity 3 matches Function3: the two booleans plus the continuation.
        super(3, continuation);
        this.kind = kind;
    }

    public final Pair combine(boolean first, boolean second, Continuation continuation) {
        // Passing Unit as the result means throwOnFailure finds no failure and invokeSuspend goes
        // straight to building the Pair.
        Unit result = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                {
                    BooleanPairTransform transform = new BooleanPairTransform(0, continuation);
                    transform.first = first;
                    transform.second = second;
                    // invokeSuspend returns without suspending, so its result can be cast to Pair;
                    // for example first=true and second=false give Pair(true, false).
                    return (Pair) transform.invokeSuspend(result);
                }
            default:
                {
                    BooleanPairTransform transform = new BooleanPairTransform(1, continuation);
                    transform.first = first;
                    transform.second = second;
                    return (Pair) transform.invokeSuspend(result);
                }
        }
    }

    @Override
    public final Object invoke(Object object1, Object object2, Object object3) {
        switch (this.kind) {
            case 0:
                // The unboxing casts throw before combine runs if an argument is null or not a
                // Boolean.
                return combine((Boolean) object1, (Boolean) object2, (Continuation) object3);
            default:
                return combine((Boolean) object1, (Boolean) object2, (Continuation) object3);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // Rethrows if the result holds a failure; otherwise the Pair is built from the
                // fields combine set.
                kotlin.ResultKt.throwOnFailure(result);
                return new Pair(Boolean.valueOf(this.first), Boolean.valueOf(this.second));
            default:
                kotlin.ResultKt.throwOnFailure(result);
                return new Pair(Boolean.valueOf(this.first), Boolean.valueOf(this.second));
        }
    }
}
