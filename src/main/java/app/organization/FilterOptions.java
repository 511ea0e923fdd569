/*
 * Builds two composable lambdas once, at class load, wrapping the type and status composables used
 * as filter options.
 */
package app.organization;

import app.ui3.ComposableLambda;

public abstract class FilterOptions {
    public static final ComposableLambda typeOption;
    public static final ComposableLambda statusOption;

    static {
        ButtonComposables buttonComposables = ButtonComposables.type;
        typeOption = new ComposableLambda(-54585454, buttonComposables, false);
        ContactComposables contactComposables = ContactComposables.status;
        statusOption = new ComposableLambda(727499160, contactComposables, false);
    }
}
