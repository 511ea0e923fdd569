/*
 * Base for a context that is a single element under a fixed key. Adding a context and looking up
 * or removing a key are handed to helper routines in other classes, while fold applies the
 * operation just once to the initial value and this element.
 */
package app.context2;

import app.functions.Function2;

import app.kotlin.util.Intrinsics;

import com.bumptech.glide.c_2;

import net.JsonUtils;

/**
 * Base class for context elements identified by a fixed key.
 */
public abstract class AbstractContextElement implements ContextElement {
    /**
     * Assigned once in the constructor and returned as is by getKey; the constructor does no null
     * check on it.
     */
    private final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final Context2 plus(Context2 context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return c_2.I1(this, context);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public Context2 minusKey(ContextKey key) { return JsonUtils.minusKeyOf(this, key); }


    @Override
    public final ContextKey getKey() {
        return key;
    }

    @Override
    public ContextElement get(ContextKey key) {
        return JsonUtils.getOf(this, key);
    }
}
