/*
 * Handles a change in the search text. It stores the text, resets the profile view model's paging
 * and requests it again with the new query, then launches a scroll to the top of the list in the
 * given scope.
 */
package app.participants

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchQueryHandler(
    val scope: CoroutineScope,
    val query : MutableState<String>,
    val listState: LazyListState
) : (String) -> Unit {

    override fun invoke(it: String) {
        query.value = it
        FollowedParticipantsScreenKt.getProfileViewModel().apply {
            nextUrlFlow.reset()
            nextUrlFlow.request(query.value)
        }
        // scroll the list back to the top
        scope.launch { listState.RefreshSuspend() }
    }
}
