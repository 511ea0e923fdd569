package app.filter;

import app.ui3.ComposableLambda;

/**
 * Built once when the class loads; every value row in filterListContent reuses this instance.
 */
public abstract class FilterSheetLambdas {
    public static final ComposableLambda filterLambda;

    static {
        ArrowNextIconLambda arrowNextIconLambda = ArrowNextIconLambda.INSTANCE;
        filterLambda = new ComposableLambda(-46339499, arrowNextIconLambda, false);
    }
}
