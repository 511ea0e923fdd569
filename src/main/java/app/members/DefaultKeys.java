/*
 * Holds one static composable lambda with a fixed key that renders
 * SectionContentLambdaKt.StandardSection in a RowScope. The false flag leaves it untracked for
 * recomposition, and it passes 0 as the changed flags.
 */
package app.members;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.RowScope;

public abstract class DefaultKeys {
    public static final ComposableLambda defaultKey = ComposableLambdaKt.composableLambdaInstance(-896030159, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        SectionContentLambdaKt.StandardSection(scope, composer, 0);
        return Unit.INSTANCE;
    });
}
