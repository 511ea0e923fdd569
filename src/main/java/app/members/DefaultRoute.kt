package app.members

/**
 * errorFlow's request: the event and the participant whose meeting eligibility is checked.
 */
data class DefaultRoute(val eventId: String?, val participantId: String)
