/*
 * Fills the search area with either an organization list, a loading indicator or an empty-state
 * message. organizationsState decides first. When it is neither NoDataAvailable nor GotError, the
 * organizations list is drawn, provided it is non-empty. Otherwise loadingState picks between a
 * spinner and an empty message. The wording of that message depends on the search query and on
 * whether any filters are selected. The search query and selected-filter states are handed on to
 * the list content, so rows can read and change the same state this screen observes.
 */
package app.organization

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import kotlinx.coroutines.CoroutineScope

/**
 * OrganizationSearchResults - Displays organization search results or empty states.
 * Shows organization cards when results are available, otherwise shows a loading indicator
 * or the appropriate empty state.
 */
internal class OrganizationSearchResults(
    val viewModel: FilterViewModel,
    val organizationsState: State<RepositoryDataState<*>>,
    val loadingState: State<RepositoryDataState<*>>,
    val searchQuery: MutableState<String>,
    val organizations: State<List<*>?>,
    val cardStyle: LazyListState,
    val scope: CoroutineScope,
    val selectedFilters: MutableState<Int>,
) : Function3<SearchBarScope, Composer, Int, Unit> {

    override fun invoke(
        `$this$SearchWithRecents`: SearchBarScope,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        // When the mask test reports no change and the composer is skipping, the earlier output is
        // kept and no state is read.
        if ((`$changed` and 81) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            Box(modifier = Modifier) {
                // Reading .value inside composition subscribes this content to the state, so a new
                // data state redraws it.
                val state = organizationsState.value
                // Every state except NoDataAvailable and GotError takes the list branch, including
                // Loading and successful results.
                if (state !is RepositoryDataState.NoDataAvailable && !(state is RepositoryDataState.GotError)) {
                    val list = organizations.value
                    // A null or empty list draws nothing in this branch. The spinner can appear
                    // only through the else branch below.
                    if (!list.isNullOrEmpty()) {
                        // The scroll state comes from the caller, so the caller's LazyListState
                        // holds the list position rather than this composable.
                        LazyColumn(
                            modifier = Modifier
                                .background(OrganizationListBackground, RectangleShape)
                                .padding(top = 12.dp),
                            state = cardStyle,
                            content = OrganizationListContent(list, viewModel, scope, searchQuery, selectedFilters),
                        )
                    }
                } else {
                    // Reached only for NoDataAvailable or GotError; the separate loadingState then
                    // decides whether a spinner replaces the empty message.
                    val loadState = loadingState.value
                    if (loadState is RepositoryDataState.Loading) {
                        // The 200 dp bottom padding shrinks the filled area, so the centred
                        // spinner sits 100 dp above the middle of the full box.
                        Box(modifier = Modifier.padding(bottom = 200.dp).fillMaxSize()) {
                            showLoadingAnimation(Modifier.align(Alignment.Center))
                        }
                    } else if (searchQuery.value.isBlank()) {
                        // With a blank query, the message depends on the filters. No selected
                        // filters gives the no-organizations text, and any selected filter gives
                        // the no-results-for-filters text.
                        val emptyMessage = if (selectedFilterItems(viewModel.filters.value, null).isEmpty()) {
                            stringResource(R.string.empty_message_no_organizations)
                        } else {
                            stringResource(R.string.empty_message_no_results_for_selected_filters)
                        }
                        showDashedText(
                            modifier = Modifier.padding(bottom = 200.dp).fillMaxSize(),
                            imageResId = R.drawable.empty_state_no_organization,
                            dashedText = emptyMessage,
                            textColor = AppTheme.colors.emptyStateText,
                        )
                    } else {
                        // A non-blank query is inserted into the no-search-results message through
                        // the string's format argument.
                        showDashedText(
                            modifier = Modifier.padding(bottom = 200.dp).fillMaxSize(),
                            imageResId = R.drawable.empty_state_no_search_results,
                            dashedText = stringResource(R.string.empty_message_no_search_results, searchQuery.value),
                            textColor = AppTheme.colors.emptyStateText,
                        )
                    }
                }
            }
        }
    }
}
