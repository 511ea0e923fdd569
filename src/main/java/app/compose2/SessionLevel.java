package app.compose2;

/**
 * Kind of entry a SessionInfo stands for in the calendar (written from its callers).
 */
public enum SessionLevel {
    EVENT,
    BILATERAL,
    PERSONAL_ENTRY,
    FLIGHT,
    HOTEL,
    TRANSPORT
}
