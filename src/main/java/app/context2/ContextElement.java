/*
 * A context that is itself a single element, identified by its key.
 */
package app.context2;

public interface ContextElement extends Context2 {
    ContextKey getKey();
}
