/*
 * Keeps a single static composable lambda, created when the class loads, whose body renders
 * NoteIcon with a changed value of 0.
 */
package app.elreno;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ElreNoComposables {

    /**
     * The int key identifies this lambda to the Compose runtime, and false makes it an untracked
     * lambda.
     */
    public static final ComposableLambda entryComposable = ComposableLambdaKt.composableLambdaInstance(732014603, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        NoteIconContentKt.NoteIcon(composer, 0);
        return Unit.INSTANCE;
    });
}
