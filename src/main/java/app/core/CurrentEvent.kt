package app.core

/**
 * The event the app is showing (its callers read the id; null outside an event).
 */
object CurrentEvent {
    @JvmField
    var eventId: String? = null
}
