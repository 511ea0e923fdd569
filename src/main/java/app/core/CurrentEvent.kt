package app.core

/** The event the app is showing, as screens and analytics read it. */
object CurrentEvent {
    @JvmField
    var id: String? = null
}
