/*
 * Searches recipients by free text, sent unchanged as the query parameter.
 */
package app.api

import com.galnotro.models_library.Participant

suspend fun searchRecipientsAction(
    searchText: String
): List<Participant> {
    return ForumApiProvider.service.searchRecipients(searchText)
}
