/*
 * Two shared ComposableLambda wrappers, each built once around a singleton content lambda with a
 * fixed integer and a false flag.
 */
package app.core;

import app.ui3.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda emptyContent = new ComposableLambda(-1830867761, EmptyContentLambda.INSTANCE, false);
    public static final ComposableLambda okButtonContent = new ComposableLambda(-1926913622, OkButtonContent.INSTANCE, false);
}
