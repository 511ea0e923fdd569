/*
 * Context with no elements, used through its one shared INSTANCE. Adding a context returns that
 * context unchanged, folding returns the initial value without calling the operation, lookups
 * return null and removing any key returns itself.
 */
package app.context2;

import app.kotlin.util.Intrinsics;

import app.functions.Function2;

import java.io.Serializable;

public final class EmptyContext implements Context2, Serializable {

    public static final EmptyContext INSTANCE;

    @Override
    public Context2 plus(Context2 context) {
        Intrinsics.checkNotNullParameter(context,"context");
        return context;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return initial;
    }

    @Override
    public Context2 minusKey(ContextKey key) {
        Intrinsics.checkNotNullParameter(key,"key");
        return this;
    }

    static {
        EmptyContext i0 = new EmptyContext();
        INSTANCE = i0;
    }

    @Override
    public ContextElement get(ContextKey key) {
        Intrinsics.checkNotNullParameter(key,"key");
        return null;
    }
    @Override
    public int hashCode() {
        // A constant hash matches the single shared INSTANCE.
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
