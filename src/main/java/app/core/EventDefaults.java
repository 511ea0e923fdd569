package app.core;

/**
 * The current event, kept in memory for the process: EventStore fills it when an event is
 * stored, analytics events carry its id and name.
 */
public final class EventDefaults {
    public static String id;
    public static String name;
    /** The event's kind, "live" while it runs (UpperCaseLabel reads it; nothing in the tree sets it). */
    public static String kind;
    /** The event's time zone id; EventStore sets it. */
    public static String timezone;
    /** "Physical" when the event takes place at a venue. */
    public static String locationType;
    /** The event's meeting durations, "/"-separated (e.g. "15min/30min"); EventStore sets it. */
    public static String bilateralMeetingDuration;
    // The rest of the current event, as EventStore (from an event) and LoadProfileJob (from the
    // stored preferences) copy it.
    public static String startDate;
    public static String endDate;
    public static String locationText;
    public static String format;
    public static String photoUrl;
    public static String thumbnailUrl;
    public static String phase;
    public static String status;
    public static boolean publishParticipants;
    public static boolean publishAccreditedParticipants;
    public static String participantListDisclaimer;
    public static String accreditedListDisclaimer;
    public static String smartMapLocationId;

    private EventDefaults() {
    }
}
