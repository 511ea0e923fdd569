/*
 * Holds two shared composable lambdas created at class load: the footer wraps
 * BusinessCardSlots.exchangeCardsSlot and the header wraps MyCardButton.myCardButton.
 */
package app.businesscard;

import app.ui3.ComposableLambda;

public abstract class HeaderFooterLambdas {
    public static final ComposableLambda footerLambda = new ComposableLambda(28680358, BusinessCardSlots.exchangeCardsSlot, false);
    public static final ComposableLambda headerLambda = new ComposableLambda(602516856, MyCardButton.myCardButton, false);
}
