/*
 * Builds the events screen body as a lambda that takes scaffold padding and ignores its
 * `EditAction`. The caller owns the state holders. A non-blank `query` switches from tab mode to
 * search mode, and `open` picks one of three tabs. Tapping a tab writes its index into `open`,
 * which recomposes the body with the matching list. Each tab list is LiveData from
 * `EventListUi.viewModel`, observed as state, cast to `List<Event>` and sorted by `startDate`.
 * Search results come from the view model's `searchFlow`, and they also drive a loading overlay
 * drawn above everything.
 */
package app.events.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import app.participants.EditAction
import search.BubbleTabs
import app.components.LoadingIndicator
import search.SearchField
import app.ui.components.BubbleTabData
import app.theme.AppTheme
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.BaseEvent
import com.galnotro.models_library.Event
import com.galnotro.models_library.MixpanelSubpage

/**
 * Screen body: search field for users with search access, then either the tab row with the
 * selected event list or, while a query is entered, the search results.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun eventsScreenContent(
    open: MutableIntState,
    countSearchResults: String,
    searchEventsState: State<(String, BaseEvent.Type, BaseEvent) -> Unit>,
    focusRequester: FocusRequester,
    query: MutableState<String>,
    isSearchFocused: MutableState<String>
): @Composable (PaddingValues, EditAction) -> Unit = { pv, _ ->
    Box(
        modifier = Modifier
            .padding(pv)
            .fillMaxSize()
            .background(AppTheme.colors.background)
            .padding(top = 8.dp)
            .semantics { testTagsAsResourceId = true }
    ) {
        // This is observed at `Box` level, not inside the `Column`, so the overlay at the end can
        // read it in either mode.
        val searchResults = EventListUi.viewModel.searchFlow.liveData.observeAsState()
        // The content column is pinned to the top centre with 12dp gaps between the search field,
        // the tabs and the list.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 16.dp)
                .align(Alignment.TopCenter),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A null user hides the search field, but the tabs and search results below are still
            // composed.
            val user = CurrentUserManagement.getCurrentUser()
            if (user != null) {
                val permissions = user.permissions
                // Both a null permission list and a list lacking this exact string hide the search
                // field.
                if (permissions != null && permissions.contains("search:access")) {
                    Box(modifier = Modifier.padding(top = 2.dp)) {
                        // `remember(query)` keeps one `onValueChange` lambda across recompositions
                        // for the same holder. Typing writes `query.value`, which flips the branch
                        // chosen below.
                        SearchField(
                            value = query.value,
                            hint = stringResource(R.string.search_events),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 20.dp, end = 20.dp, bottom = 8.dp)
                                .focusRequester(focusRequester),
                            onValueChange = remember(query) { { query.value = it } }
                        )
                    }
                }
            }
            // `isBlank` treats a whitespace-only query such as "  " as empty, so tabs stay visible
            // until real text is typed.
            if (query.value.isBlank()) {
                // The tab order must match the indices handled in the `when` below: 0, 1 and 2.
                // Each callback only sets `open.intValue`.
                val tabs = arrayListOf(
                    BubbleTabData(stringResource(R.string.my_events), "myEventsButton", remember(open) { { open.intValue = 0 } }),
                    BubbleTabData(stringResource(R.string.upcoming), "upcomingButton", remember(open) { { open.intValue = 1 } }),
                    BubbleTabData(stringResource(R.string.past_events), "pastEventsButton", remember(open) { { open.intValue = 2 } })
                )
                // The highlighted tab is read from the same `open` value that picks the list, so
                // the two stay in step.
                BubbleTabs(tabs, selectedIndex = open.intValue)
                // Any value other than 0, 1 or 2 shows the tab row with no list beneath it.
                when (open.intValue) {
                    0 -> {
                        // Sorting is ascending by `startDate`. A null LiveData value stays null
                        // and is passed on as null.
                        @Suppress("UNCHECKED_CAST") val myEvents = (EventListUi.viewModel.sessionState.observeAsState().value as List<Event>?)?.sortedBy { it.startDate }
                        @Suppress("UNCHECKED_CAST") val savedEvents = (EventListUi.viewModel.eventState.observeAsState().value as List<Event>?)?.sortedBy { it.startDate }
                        // Tab 0 hands two sorted lists to `upcomingAndPastEvents`. The wrapper
                        // reads `searchEventsState.value` at call time, so the newest callback is
                        // used without rebuilding the lambda.
                        EventListUi.upcomingAndPastEvents(
                            countSearchResults,
                            myEvents,
                            savedEvents,
                            null,
                            remember(searchEventsState) {
                                { event: String, title: BaseEvent.Type, position: BaseEvent -> searchEventsState.value(event, title, position) }
                            },
                            currentComposer, 0, 8
                        )
                    }

                    // Tab 1 takes its list from `errorState` and groups it by month under the
                    // `UpcomingEvents` subpage.
                    1 -> {
                        @Suppress("UNCHECKED_CAST") val upcomingEvents = (EventListUi.viewModel.errorState.observeAsState().value as List<Event>?)?.sortedBy { it.startDate }
                        EventListUi.eventListByMonth(
                            MixpanelSubpage.UpcomingEvents,
                            countSearchResults,
                            upcomingEvents,
                            null,
                            remember(searchEventsState) {
                                { event: String, title: BaseEvent.Type, position: BaseEvent -> searchEventsState.value(event, title, position) }
                            },
                            currentComposer, 0, 8
                        )
                    }

                    // Tab 2 takes its list from `pendingState` under the `PastEvents` subpage. It
                    // is sorted ascending like the other tabs.
                    2 -> {
                        @Suppress("UNCHECKED_CAST") val pastEvents = (EventListUi.viewModel.pendingState.observeAsState().value as List<Event>?)?.sortedBy { it.startDate }
                        EventListUi.eventListByMonth(
                            MixpanelSubpage.PastEvents,
                            countSearchResults,
                            pastEvents,
                            null,
                            remember(searchEventsState) {
                                { event: String, title: BaseEvent.Type, position: BaseEvent -> searchEventsState.value(event, title, position) }
                            },
                            currentComposer, 0, 8
                        )
                    }

                    else -> {}
                }
            } else {
                // Search mode passes the raw repository state, so the callee sees loading, data or
                // error, together with the current `isSearchFocused` string.
                EventListUi.searchResults(
                    searchResults.value as RepositoryDataState<*>?,
                    isSearchFocused.value,
                    remember(searchEventsState) {
                        { event: String, title: BaseEvent.Type, position: BaseEvent -> searchEventsState.value(event, title, position) }
                    },
                    currentComposer, 0
                )
            }
        }
        // Drawn after the `Column` in the same `Box`, the indicator sits on top of the content. It
        // shows in tab mode too whenever a search is still loading.
        if (searchResults.value is RepositoryDataState.Loading) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}
