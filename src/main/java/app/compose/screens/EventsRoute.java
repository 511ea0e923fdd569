/*
 * Route with the fixed path events, offered as the EVENTS instance. It has no arguments, so every
 * EventsRoute equals every other and all share one constant hash.
 */
package app.compose.screens;

public final class EventsRoute extends NavRoute {
    public static final EventsRoute EVENTS = new EventsRoute("events");

    public EventsRoute(String s) {
        super(s);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EventsRoute)) return false;
        // Any instance of this class counts as equal, whatever string it was built with.
        return true;
    }

    @Override
    public final int hashCode() {
        return -2099986259;
    }

    @Override
    public final String toString() {
        return "Events";
    }
}
