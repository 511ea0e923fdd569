/*
 * Fetches one event participant as a plain string through ForumApi.
 */
package app.api

suspend fun getEventParticipantAction(
    eventId: String,
    participantId: String
): String {
    return ForumApiProvider.service.getEventParticipant(eventId, participantId)
}
