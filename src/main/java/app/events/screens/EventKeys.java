package app.events.screens;

import app.ui3.ComposableLambda;

/**
 * Both keys are built once in the static initializer and shared by all callers.
 */
public abstract class EventKeys {
    public static final ComposableLambda firstKey;
    public static final ComposableLambda secondKey;

    static {
        firstKey = new ComposableLambda(639188665, PlaceholderContentRenderer.EVENT_SCREEN_CONTENT, false);
        secondKey = new ComposableLambda(-2130577652, SectionHeaderRenderer.EVENT_SCREEN_SECTION, false);
    }
}
