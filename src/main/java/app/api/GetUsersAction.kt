/*
 * Fetches participants for the ids string, passed unchanged as the query ids.
 */
package app.api

import com.galnotro.models_library.Participant

suspend fun getUsersAction(
    userIds: String
): List<Participant> {
    return ForumApiProvider.service.getUsers(userIds)
}
