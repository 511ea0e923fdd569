package app.compose2;

/**
 * The answers to a session invitation that the RSVP effects report (PeltedorEventListener.onRsvpClicked).
 */
public enum RsvpAction {
    ACCEPT,
    DECLINE,
    DELEGATE,
    PROPOSE_NEW_TIME
}
