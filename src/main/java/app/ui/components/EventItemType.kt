package app.ui.components

/** What a recent search names (written from its callers: only the kinds they name). */
enum class EventItemType { Default, Session, Participant, Organization }
