package app.ui.components

/** What a recent search names (written from its callers: only the kinds they name). */
enum class ParticipantRole2 { Default, Session, Participant, Organization }
