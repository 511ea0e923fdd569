/*
 * Exposes three distinct shared instances of one fp.a_2 subclass; the subclass adds no state, so
 * only identity tells them apart.
 */
package app.compose2;

public final class LambdaSingletons extends fp.a_2 {
    public static final LambdaSingletons first = new LambdaSingletons();

    public static final LambdaSingletons second = new LambdaSingletons();

    public static final LambdaSingletons third = new LambdaSingletons();
}
