/*
 * Holds one shared ComposableLambda wrapping NoOpSheetLambda.instance. It is built once in the
 * static initializer and reused as ComposeNavigatorHost's content.
 */
package app.peltedor.navigation;

import app.ui3.ComposableLambda;

public abstract class ComposableContent {
    public static final ComposableLambda composableLambda;

    static {
        NoOpSheetLambda noOpSheetLambda = NoOpSheetLambda.instance;
        composableLambda = new ComposableLambda(-819710375, noOpSheetLambda, false);
    }
}
