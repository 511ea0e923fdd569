package app.core;

/**
 * The current event, kept in memory for the process: EventStore fills it when an event is
 * stored, analytics events carry its id and name.
 */
public final class EventDefaults {
    public static String id;
    public static String name;
    public static String timezone;

    private EventDefaults() {
    }
}
