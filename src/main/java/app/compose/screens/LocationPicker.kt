/*
 * Builds the event's people screen on the Connect tab. LocationRoute takes a hand-passed Composer
 * and reaches LocationTabs through ComposeBridge. LocationTabs keeps the chosen tab and starts two
 * loads keyed on the event: the exchanged business cards and the participants shortlist. It feeds
 * both counts to the entries row, then shows the selected tab. It also puts its cards view model
 * into a shared field of MembersScreen, which the member tabs read. The organisations tab drives
 * OrganizationsViewModel: a new search on every query or filter change, and the next page once the
 * list's last row is visible.
 */
package app.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.compose.ComposeBridge
import app.config.participantsConfig
import app.config.speakersConfig
import app.businesscard.BusinessCardsViewModel
import app.members.BusinessCardsLoader
import app.members.ConnectEntries
import app.members.DefaultKeys
import app.members.FilterValues
import app.members.OpenWebPageAction
import app.members.ShortlistRequest
import app.members.ShortlistViewModel
import app.members.MembersScreen
import app.members.Navigator
import app.participants.LoadingIndicator
import app.participants.SearchBar
import app.ui.components.BubbleTabData
import com.galnotro.connectivity_library.repositories.MembersRepository.MemberType
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.FilterModel
import organizations.OrganizationsResult
import organizations.OrganizationsViewModel
import kotlinx.coroutines.CoroutineScope
import search.BubbleTabs

/**
 * The event's people list (the graph's ScreenRoute 6, 7 and 8, written from their calls), the Connect
 * tab's screen: its title, the entries to the business cards and the shortlist, then its tabs
 * participants, speakers and organisations, opened on [initialTab] (none: the first).
 */
object LocationPicker {
    /** As the graph's ScreenRoute 6, 7 and 8 call it, with the Composer passed by hand: the tabs below, through ComposeBridge. */
    fun LocationRoute(eventID: String, navController: NavHostController, initialTab: Int?, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.locationTabs(eventID, navController, initialTab, composer, changed, defaults)

    @Composable
    fun LocationTabs(eventID: String, navController: NavHostController, initialTab: Int? = null) {
        // rememberSaveable keeps the tab across configuration changes. initialTab is read only on
        // first composition, so a later initialTab does not move the tab; with null the
        // participants tab (0) opens.
        var tab by rememberSaveable { mutableIntStateOf(initialTab ?: 0) }
        // Remembered on navController and eventID, so the Navigator is rebuilt only when one of
        // them changes.
        val navigator = remember(navController, eventID) { Navigator(navController, eventID) }
        // The Connect screen's entries (DetailSectionLambda kind 5): the cards exchanged at the event
        // (BusinessCardsLoader asks for them) and the user's shortlist (the participants tab's).
        val cardsViewModel: BusinessCardsViewModel = viewModel()
        // This runs on every recomposition, before MembersScreen composes below, so the shared
        // field always holds this screen's cards view model.
        MembersScreen.businessCardsViewModel = cardsViewModel
        // Keyed on eventID, so the card load restarts only when the event changes and is cancelled
        // when the screen leaves composition.
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(eventID, block = BusinessCardsLoader(eventID, null) as suspend CoroutineScope.() -> Unit)
        @Suppress("UNCHECKED_CAST")
        val cards by (cardsViewModel.cardsFlow.liveData as LiveData<RepositoryDataState<*>?>).observeAsState()
        // The key is participantsConfig's, so this resolves to the same ShortlistViewModel
        // instance the participants tab keys with, in the same ViewModelStoreOwner.
        val shortlistViewModel: ShortlistViewModel = viewModel(key = participantsConfig().viewModelKey)
        LaunchedEffect(eventID) {
            // reset comes before request, so pages of a previous event never mix with the new
            // event's first page.
            shortlistViewModel.pagedParticipants.reset()
            shortlistViewModel.pagedParticipants.request(ShortlistRequest(eventID, null, null))
        }
        val shortlist by shortlistViewModel.pagedParticipants.allItems.observeAsState()
        Column(Modifier.fillMaxSize().padding(top = 12.dp)) {
            // The screen's title, the members' "Connect" (DefaultKeys).
            Row(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) { DefaultKeys.defaultKey(this, currentComposer, 0) }
            // The cards count stays null until the cards state holds a list.
            ConnectEntries(OpenWebPageAction(navController), (cards?.getData() as List<*>?)?.size, shortlist as RepositoryDataState<*>?, navController)
            // Each tab's index is its position in this list, so a click sets tab to the value the
            // when below tests.
            BubbleTabs(
                listOf(R.string.participants to "participantsTab", R.string.speakers to "speakersTab", R.string.organizations to "organizationsTab")
                    .mapIndexed { index, (title, tag) -> BubbleTabData(stringResource(title), tag) { tab = index } },
                tab,
            )
            // Any other saved or initial value, for example 5, falls to the organisations tab.
            when (tab) {
                0 -> MembersScreen(participantsConfig(), navigator, MemberType.PARTICIPANTS)
                1 -> MembersScreen(speakersConfig(), navigator, MemberType.SPEAKERS)
                else -> OrganizationsList(navigator)
            }
        }
    }

    /**
     * The organisations tab: the event's organisations on OrganizationsViewModel, searched, filtered
     * by the facets the search answers with and paged as the list reaches its end; a row opens the
     * organisation (organization/{org_id}).
     */
    @Composable
    private fun OrganizationsList(navigator: Navigator) {
        val viewModel: OrganizationsViewModel = viewModel()
        // Set on every recomposition, so eventId is in place before the search effect below runs.
        viewModel.eventId = navigator.eventId
        val state by viewModel.organizations.observeAsState()
        val filters by viewModel.selectedFilters.observeAsState()
        var query by rememberSaveable { mutableStateOf("") }
        val listState = rememberLazyListState()
        // Runs again on each query or filter change. An empty query goes out as null, and the list
        // jumps to the top because the results are replaced.
        LaunchedEffect(query, filters) {
            viewModel.search(query.ifEmpty { null })
            listState.scrollToItem(0)
        }
        // derivedStateOf recomposes readers only when the Boolean flips, not on every scroll
        // frame. With 20 items and last visible index 19, 19 >= 19 gives true. An empty list gives
        // false.
        val endReached = remember {
            derivedStateOf {
                val info = listState.layoutInfo
                info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
            }
        }
        // Keyed on the Boolean, so loadMore fires once per false-to-true change. Resting at the
        // end does not repeat it until new rows raise the count and the end is reached again.
        LaunchedEffect(endReached.value) { if (endReached.value) viewModel.loadMore(query.ifEmpty { null }) }
        val result = state?.getData() as OrganizationsResult?
        var offered by remember { mutableStateOf<List<FilterModel>?>(null) }
        // offered keeps the last non-null facets, so the filter bar stays while a new search has
        // no data yet.
        result?.filters?.let { offered = it }
        Column(Modifier.fillMaxSize()) {
            SearchBar(query, stringResource(R.string.search), Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) { query = it }
            // A picked filter updates selectedFilters, which the observed filters feed into the
            // search effect above.
            offered?.let { facets -> FilterValues(facets, filters) { viewModel.selectedFilters.value = it } }
            when {
                // Data wins over the Loading state, so the spinner shows only when there is no
                // data at all.
                result != null -> LazyColumn(Modifier.fillMaxSize().testTag("organizationsList"), state = listState) {
                    // Keys must be unique: two organisations with the same id make LazyColumn
                    // throw.
                    items(result.organizations, key = { it.id }) { organization ->
                        Column(
                            Modifier.fillMaxWidth()
                                .clickable { navigator.navController.navigate(OrganizationRoute(organization.id).path) }
                                .padding(horizontal = 20.dp, vertical = 10.dp)
                        ) {
                            // A null name shows as an empty title.
                            Text(organization.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                            // The location joins the non-blank city and country, as the list rows did.
                            val location = listOf(organization.city, organization.country).filter { !it.isNullOrBlank() }.joinToString()
                            if (location.isNotEmpty()) Text(location, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                state is RepositoryDataState.Loading -> LoadingIndicator()
                // The no-results message quotes the query. It appears only when the query is not
                // blank; otherwise the general empty message shows.
                query.isNotBlank() -> Text(stringResource(R.string.empty_message_no_search_results, query), Modifier.padding(20.dp))
                else -> Text(stringResource(R.string.empty_message_no_organizations), Modifier.padding(20.dp))
            }
        }
    }
}
