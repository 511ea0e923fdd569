/*
 * Picks what the search results area shows from the repository state: a placeholder, a centred
 * loading indicator, or a lazy list of members. The state and the member list arrive as two
 * separate State objects. A HaveData state therefore still falls back to the no-results
 * placeholder when the list is null or empty.
 */
package app.participants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.Member

@Composable
fun ColumnScope.SearchResultsContent(
    dataState: State<RepositoryDataState<*>?>, resultsState: State<List<Member>?>, listState: LazyListState
) {
    // GotError is matched by type, while NoDataAvailable and Idle are compared by equality. All
    // three show the same no-results placeholder.
    when (dataState.value) {
        is RepositoryDataState.GotError, RepositoryDataState.NoDataAvailable, RepositoryDataState.Idle -> {

            PlaceholderContent(
                R.drawable.empty_state_no_participants, stringResource(R.string.no_search_results_for_this_phrase)
            )
        }

        is RepositoryDataState.Loading -> {
            Box(modifier = Modifier.fillMaxSize()) {
                LoadingIndicator(Modifier.align(Alignment.Center))
            }
        }

        // No search has been started yet.
        null -> {
            PlaceholderContent(
                R.drawable.icon_24_tripple_dot, stringResource(R.string.please_type_at_least_3_characters)
            )
        }

        is RepositoryDataState.HaveData -> {
            val data = resultsState.value
            // The list is drawn only with at least one member. For example, HaveData with an empty
            // list shows the same placeholder as an error.
            if (!data.isNullOrEmpty()) {
                LazyColumn(
                    modifier = Modifier.background(ListBackground).padding(top = 12.dp),
                    state = listState
                ) {
                    // Scrolling is tracked in the caller's listState, so the caller keeps and can
                    // read the position.
                    participantResultItems(data)
                }
            } else {
                PlaceholderContent(
                    R.drawable.empty_state_no_participants,
                    stringResource(R.string.no_search_results_for_this_phrase)
                )
            }
        }
    }
}
