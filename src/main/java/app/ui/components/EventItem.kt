package app.ui.components

/**
 * One recent search (written from its callers: the recent-searches holder PlacementItemHolder, the
 * people and organisation results that make one, the recent-search row that reads it): an id when
 * it names a record, its text, a subtitle, an image or link, and what it names.
 */
open class EventItem(
    val id: String?,
    val text: String?,
    val subtitle: String?,
    val url: String?,
    val type: EventItemType,
)
