/*
 * Holds one shared composable lambda that wraps ToolbarLambdas.instance.
 */
package app.businesscard;

import app.ui3.ComposableLambda;

public abstract class EmptyFieldLambda {
    public static final ComposableLambda instance = new ComposableLambda(224513227, ToolbarLambdas.instance, false);
}
