/*
 * Builds five composable lambdas once, when the class loads, for the ascending, descending, date,
 * price and rating sort options.
 */
package app.organization;

import app.ui3.ComposableLambda;

public abstract class SortOptions {
    public static final ComposableLambda ascendingOption;
    public static final ComposableLambda descendingOption;
    public static final ComposableLambda dateOption;
    public static final ComposableLambda priceOption;
    public static final ComposableLambda ratingOption;

    static {
        // The ascending and descending options wrap ContactComposables instances, while the date,
        // price and rating options wrap ButtonComposables. Each lambda gets its own fixed integer
        // key and false as its third argument.
        ContactComposables contactComposables = ContactComposables.ascending;
        ascendingOption = new ComposableLambda(-619562149, contactComposables, false);
        ContactComposables contactComposables2 = ContactComposables.descending;
        descendingOption = new ComposableLambda(-242999660, contactComposables2, false);
        ButtonComposables buttonComposables = ButtonComposables.date;
        dateOption = new ComposableLambda(1879508981, buttonComposables, false);
        ButtonComposables buttonComposables2 = ButtonComposables.price;
        priceOption = new ComposableLambda(-560558758, buttonComposables2, false);
        ButtonComposables buttonComposables3 = ButtonComposables.rating;
        ratingOption = new ComposableLambda(-303051567, buttonComposables3, false);
    }
}
