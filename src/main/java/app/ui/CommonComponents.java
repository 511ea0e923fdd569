package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.res.StringResources_androidKt;

import app.buttons.ButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Composables that Compose-compiled screens call with their Composer passed by hand (written from
 * the meeting request form's calls).
 */
public final class CommonComponents {
    private CommonComponents() {
    }

    /** The string [id] in the composition's current configuration. */
    public static String localizedString(int id, Composer composer) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /**
     * app.buttons.PrimaryButton with [label] and [onClick]; bit 2 of [defaults] leaves [enabled] at its
     * default, true.
     */
    public static void PrimaryButton(String label, boolean enabled, Function0<Unit> onClick, Composer composer, int changed,
            int defaults) {
        boolean isEnabled = (defaults & 2) != 0 || enabled;
        ButtonsKt.PrimaryButton(label, SnapshotStateKt.mutableStateOf(isEnabled, SnapshotStateKt.structuralEqualityPolicy()),
                onClick, composer, 0);
    }
}
