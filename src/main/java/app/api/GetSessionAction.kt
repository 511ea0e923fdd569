/*
 * Looks up an AgendaItem, with sessionId filling the meeting_req_id path segment.
 */
package app.api

import com.galnotro.models_library.AgendaItem

suspend fun getSessionAction(
    sessionId: String
): AgendaItem {
    return ForumApiProvider.service.getSession(sessionId)
}
