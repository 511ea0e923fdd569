package app.core

/**
 * Entity names a browse-page log gives with an entity id (written from its one caller,
 * BrowseEventTrackingSuspendLambda). An event's log names no entity, as every other event log in
 * the tree passes (setEntity(id, null, Value.Event)).
 */
object EntityKeys {
    @JvmField
    val EVENT_ID: String? = null
}
