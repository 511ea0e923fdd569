/*
 * Key that stores a cast filter together with the base key it refines, resolving reference when
 * constructed so that lookups never need to walk a chain of keys.
 */
package app.context2;

import app.kotlin.util.Intrinsics;

import app.flow2.TypeCastFilter;

import app.functions.OneArgFunction;

public abstract class AbstractContextKey implements ContextKey {
    public final OneArgFunction safeCast;
    public final ContextKey reference;

    public AbstractContextKey(ContextKey baseKey, TypeCastFilter safeCast) {
        Intrinsics.checkNotNullParameter(baseKey,"baseKey");
        this.safeCast = safeCast;
        // Nested keys resolve to the outermost base key
        reference = baseKey instanceof AbstractContextKey ? ((AbstractContextKey) baseKey).reference : baseKey;
    }
}
