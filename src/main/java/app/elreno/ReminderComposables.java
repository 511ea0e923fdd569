package app.elreno;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ReminderComposables {

    /**
     * Built once when the class loads and shared by every use.
     */
    public static final ComposableLambda reminderComposable = ComposableLambdaKt.composableLambdaInstance(-93184233, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        NotesContentKt.Notes(composer, 0);
        return Unit.INSTANCE;
    });
}
