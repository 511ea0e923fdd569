/*
 * Five composable lambdas kept as static constants, each wrapping a content object under a fixed
 * key with the final flag false.
 */
package app.ui.notifications;

import app.ui3.ComposableLambda;

public abstract class ProfileItems {
    /**
     * The key here is the same one ProfileScreen uses for the sheet lambda it passes to
     * TitledSheetRoute.
     */
    public static final ComposableLambda firstItem = new ComposableLambda(-865742361, EmptyTextFieldLambda.INSTANCE, false);
    public static final ComposableLambda secondItem = new ComposableLambda(474656349, TextButtonContent.primary, false);
    public static final ComposableLambda thirdItem = new ComposableLambda(-407232058, TextButtonContent.secondary, false);
    public static final ComposableLambda fourthItem = new ComposableLambda(-1210260836, DiscardDialogContent.title, false);
    public static final ComposableLambda fifthItem = new ComposableLambda(900430523, DiscardDialogContent.text, false);
}
