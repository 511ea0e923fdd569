package app.forum.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Calls composable slots (a composable lambda, or a Java Function2/3/4) with the composer by hand, for the sheet
 * host and the lambdas it builds. Kotlin's cast to a function type checks the object's arity, and the runtime's
 * ComposableLambdaImpl reports the arity of Function2 although it is every FunctionN; Java's cast does not.
 */
final class ComposableSlots {
    private ComposableSlots() {
    }

    /** A slot with no parameter but the composer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void invoke(Object slot, Composer composer, int changed) {
        ((Function2) slot).invoke(composer, changed);
    }

    /** A slot with one parameter (a RowScope title content) and the composer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void invoke(Object slot, Object first, Composer composer, int changed) {
        ((Function3) slot).invoke(first, composer, changed);
    }

    /** A slot with two parameters (a sheet's tag and actions, or the content's padding and actions) and the composer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void invoke(Object slot, Object first, Object second, Composer composer, int changed) {
        ((Function4) slot).invoke(first, second, composer, changed);
    }
}
