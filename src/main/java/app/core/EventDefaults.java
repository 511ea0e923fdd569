package app.core;

/**
 * The current event, kept in memory for the process: EventStore fills it when an event is
 * stored, analytics events carry its id and name.
 */
public final class EventDefaults {
    public static String id;
    public static String name;
    /** The event's time zone id; EventStore sets it. */
    public static String timezone;
    /** "Physical" when the event takes place at a venue. */
    public static String locationType;
    /** The event's meeting durations, "/"-separated (e.g. "15min/30min"); EventStore sets it. */
    public static String bilateralMeetingDuration;

    private EventDefaults() {
    }
}
