/*
 * Stateless singleton key, created once when the class initializes.
 */
package app.context2;

public final class EmptyKey implements ContextKey {
    public static final EmptyKey INSTANCE;

    static {
        EmptyKey i0 = new EmptyKey();
        INSTANCE = i0;
    }

}
