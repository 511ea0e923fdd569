package app.compose;

/**
 * Java entry points for Kotlin code of the tree that passes a Composer by hand (Compose-compiled lambdas):
 * Kotlin cannot call a composable outside a composable, while Java can call its JVM signature (composable
 * parameters, then the Composer and the $changed mask). Each member forwards to the library composable or
 * to the ComposeCalls wrapper that Java calls. Keep the members in alphabetical order.
 */
public final class ComposeBridge {
    private ComposeBridge() {
    }
}
