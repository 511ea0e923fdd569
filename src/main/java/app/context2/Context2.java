/*
 * Contract for a keyed context: combining with another context, folding over its elements, lookup
 * by key and removing a key.
 */
package app.context2;

import app.functions.Function2;

public interface Context2 {
    Context2 plus(Context2 context);
    Object fold(Object initial, Function2 operation);
    ContextElement get(ContextKey key);
    Context2 minusKey(ContextKey key);
}
