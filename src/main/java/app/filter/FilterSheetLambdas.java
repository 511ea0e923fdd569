/*
 * Holds one composable lambda, created once at class load from
 * ArrowNextIconLambdaKt.getArrowNextIcon(), that filterListContent passes to every value row.
 */
package app.filter;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FilterSheetLambdas {
    public static final ComposableLambda filterLambda;

    static {
        Object arrowNextIconLambda = ArrowNextIconLambdaKt.getArrowNextIcon();
        filterLambda = ComposableLambdaKt.composableLambdaInstance(-46339499, false, arrowNextIconLambda);
    }
}
