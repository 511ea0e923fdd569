/*
 * Holds one static composable lambda with a fixed key that renders
 * SectionContentLambdaKt.ItemContent in a LazyItemScope. The false flag leaves it untracked for
 * recomposition, and it passes 0 as the changed flags.
 */
package app.members;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.lazy.LazyItemScope;

public abstract class FilterKeys {
    public static final ComposableLambda filterKey = ComposableLambdaKt.composableLambdaInstance(664425627, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        SectionContentLambdaKt.ItemContent(scope, composer, 0);
        return Unit.INSTANCE;
    });
}
