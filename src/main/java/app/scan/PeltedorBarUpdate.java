/*
 * Stores the arguments of one showPeltedorBar call so that invoke can repeat the call with a new
 * composer. Only the changed flags are altered on the way, while defaults pass through as stored.
 */
package app.scan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.core.PeltedorComposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recompose scope of PeltedorComposable.showPeltedorBar: calls it again with the same arguments.
 */
public final class PeltedorBarUpdate implements Function2<Composer, Integer, Unit> {
    public final String label;
    public final String userId;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1 callback;
    /**
     * The first call's change flags, which invoke reuses after setting bit 1.
     */
    public final int changed;
    public final int defaults;

    public PeltedorBarUpdate(String label, String userId, boolean enabled, Modifier modifier, Function1 callback, int changed, int defaults) {
        this.label = label;
        this.userId = userId;
        this.enabled = enabled;
        this.modifier = modifier;
        this.callback = callback;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        // OR-ing 1 sets bit 1, so 4 becomes 5 and 5 stays 5, before updateChangedFlags adjusts the
        // flags for this repeat.
        PeltedorComposable.showPeltedorBar(this.label, this.userId, this.enabled, this.modifier, this.callback, composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
