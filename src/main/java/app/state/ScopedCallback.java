/*
 * A coroutine context element that is always found under ActionHelper.KEY and runs a one-argument
 * function together with a continuation through runWith.
 */
package app.state;

import app.context2.ContextElement;
import app.context2.ContextKey;
import functions.OneArgFunction;
import kotlin.coroutines.Continuation;

public interface ScopedCallback extends ContextElement {
    int DEFAULT_INDEX = 0;

    @Override
    default ContextKey getKey() {
        return ActionHelper.KEY;
    }

    Object runWith(Continuation continuation, OneArgFunction function);
}
