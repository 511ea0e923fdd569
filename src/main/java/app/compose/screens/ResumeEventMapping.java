package app.compose.screens;

/**
 * @noinspection ALL
 */
public abstract class ResumeEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$y_2;

    static {
        // Maps lifecycle event ordinals to switch cases: ON_RESUME gets 1 and every other event
        // stays 0.
        int[] is = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            is[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$y_2 = is;
    }
}
