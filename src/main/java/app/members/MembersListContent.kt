/*
 * Fills a lazy list in a fixed order: a count header for participants, then at most one disclaimer
 * chosen by member type and by the event id or search term in AppConstants, then one row per
 * member, then a footer. The members come from membersState, which is read once per call, and each
 * row gets the shared repository, dispatcher, state holder and navigator.
 */
package app.members

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import app.core.AppConstants
import com.galnotro.connectivity_library.repositories.MembersRepository.MemberType
import kotlinx.coroutines.CoroutineScope

class MembersListContent(private val memberType: MemberType, private val selectedParticipant: Any, private val selectedMember: Any, private val sortState: Any, private val navigator: Any, private val callbacks: Any, private val membersState: State<List<Any?>?>, private val repository: ShortlistViewModel, private val dispatcher: CoroutineScope, private val stateHolder: Any) {

    operator fun invoke(listScope: LazyListScope) {
        if (memberType == MemberType.PARTICIPANTS) {
            listScope.item { ListCountFlow(selectedParticipant, selectedMember, sortState, navigator) }
        }
        val eventId = AppConstants.eventId
        // Variant 0 needs participants plus a non-empty event id, while variant 1 below needs
        // accredited plus a non-empty search term, so one call never adds both.
        if (eventId != null && eventId.isNotEmpty() && memberType == MemberType.PARTICIPANTS) {
            listScope.item { DisclaimerItem(callbacks, 0) }
        }
        val searchTerm = AppConstants.searchTerm
        if (searchTerm != null && searchTerm.isNotEmpty() && memberType == MemberType.ACCREDITED) {
            listScope.item { DisclaimerItem(callbacks, 1) }
        }
        val value = membersState.value
        if (value != null) {
            // An empty list is handled like null: no member rows are added, but the footer still
            // is.
            val list = value.takeIf { it.isNotEmpty() }
            if (list != null) {
                listScope.items(list, key = MemberContent) { member ->
                    OrganizationListItemContent(member, list, repository, dispatcher, stateHolder, navigator)
                }
            }
        }
        listScope.item { MembersListFooter() }
    }
}
