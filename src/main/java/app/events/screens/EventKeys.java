/*
 * Holds two Compose lambda singletons that are created once at class load, each wrapping a
 * renderer with a fixed key and with tracking turned off.
 */
package app.events.screens;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class EventKeys {
    public static final ComposableLambdaImpl firstKey;
    public static final ComposableLambdaImpl secondKey;

    static {
        firstKey = new ComposableLambdaImpl(639188665, false, PlaceholderContentRenderer.primary);
        secondKey = new ComposableLambdaImpl(-2130577652, false, SectionHeaderRenderer.eventsTitle);
    }
}
