package app.members

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.compose.screens.DefaultRoute
import app.config.MembersConfig
import app.participants.LoadingIndicator
import app.participants.MemberIdLambda
import app.participants.PersonRow
import app.participants.SearchBar
import com.galnotro.connectivity_library.repositories.MembersQueryResult
import com.galnotro.connectivity_library.repositories.MembersRepository.MemberType
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Member
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A member tab of the people list (written from its callers, MembersTabsContent and the graph's people
 * routes, and from the pieces beside it): the [memberType] members of the navigator's event on the tab's
 * ShortlistViewModel ([config]'s key), searched, filtered by the facets the search answers with and
 * paged as the list reaches its end; on the participants tab the user's shortlist (the followed
 * members they shortlisted, ShortlistViewModel's pagedParticipants) can stand in for the list. A row
 * opens the member's profile (member/{member_id}).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun MembersScreen(config: MembersConfig, navigator: Navigator, memberType: MemberType) {
    val viewModel: ShortlistViewModel = viewModel(key = config.viewModelKey)
    viewModel.eventId = navigator.eventId
    val members by viewModel.mediator.observeAsState()
    val loadingState by viewModel.shortlistFlow.liveData.observeAsState()
    val filters by viewModel.filters.observeAsState()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    var query by rememberSaveable { mutableStateOf(viewModel.searchQuery.orEmpty()) }
    // The shortlist's route (the Connect screen's Shortlist entry) opens the participants tab on the shortlist.
    val onShortlistRoute = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.destination?.route == DefaultRoute.DEFAULT.route
    var shortlisted by rememberSaveable { mutableStateOf(memberType == MemberType.PARTICIPANTS && onShortlistRoute) }
    val shortlist by viewModel.pagedParticipants.allItems.observeAsState()
    val shortlistRequest = ShortlistRequest(navigator.eventId, query.ifEmpty { null }, null)
    // The filters a search was last made with: a change starts the list again, as a new query does.
    var searchedFilters by remember { mutableStateOf(if (viewModel.filters.value == null) null else viewModel.joinSelectedValues()) }

    // MemberSearchTransform reads the filters as a list: none picked is an empty one.
    LaunchedEffect(viewModel) { if (viewModel.filters.value == null) viewModel.setFilters(null) }

    // A new query or new filters start again from the first page and the top of the list
    // (MemberQueryUpdate's rule, and the filter lambdas' reset); the same ones (coming back to the tab)
    // load on from the page reached.
    LaunchedEffect(query, filters) {
        if (filters == null) return@LaunchedEffect
        val joined = viewModel.joinSelectedValues()
        val fresh = viewModel.searchQuery != query || searchedFilters != joined
        viewModel.refreshing = true
        viewModel.loading = false
        if (fresh) {
            viewModel.searchQuery = query
            viewModel.pageIndex = 0
            // MembersDeduplicator drops the old list before the first page of the new search.
            viewModel.failed = true
            searchedFilters = joined
        }
        viewModel.shortlistFlow.request(Pair("$query#####$joined", memberType))
        if (fresh) listState.scrollToItem(0)
    }

    // The shortlist from its first page, as InvokeAndReloadCoroutine loads it again.
    LaunchedEffect(shortlisted, query) {
        if (shortlisted) {
            viewModel.pagedParticipants.reset()
            viewModel.pagedParticipants.request(shortlistRequest)
        }
    }

    // The next page, when the last row comes into view (EmitStateCoroutine; the shortlist pages on
    // from the members it holds).
    val endReached = remember {
        derivedStateOf {
            val info = listState.layoutInfo
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1
        }
    }
    LaunchedEffect(endReached.value) {
        if (endReached.value && shortlisted) viewModel.pagedParticipants.request(shortlistRequest)
        else if (endReached.value) launch(block = EmitStateCoroutine(viewModel, endReached, memberType, null) as suspend CoroutineScope.() -> Unit)
    }

    val result = (members as RepositoryDataState<*>?)?.getData() as MembersQueryResult?
    // The facets stay offered while a pick finds nobody, so the pick can be dropped again.
    var offered by remember { mutableStateOf<List<FilterModel>?>(null) }
    result?.filters?.let { offered = it }
    Column(Modifier.fillMaxSize()) {
        SearchBar(query, stringResource(R.string.search), Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) { query = it }
        if (memberType == MemberType.PARTICIPANTS) {
            FilterChip(
                selected = shortlisted,
                onClick = { shortlisted = !shortlisted },
                label = { Text(stringResource(R.string.shortlist)) },
                modifier = Modifier.padding(horizontal = 20.dp).testTag("shortlistChip"),
            )
        }
        if (!shortlisted) offered?.let { facets -> FilterValues(facets, filters as List<FilterModel>?) { viewModel.setFilters(it) } }
        val list = if (shortlisted) ((shortlist as RepositoryDataState<*>?)?.getData() as Pair<*, *>?)?.second as List<Member>? else result?.members
        if (!list.isNullOrEmpty()) {
            LazyColumn(Modifier.fillMaxSize().testTag("membersList"), state = listState) {
                items(list, key = { it.id }) { member ->
                    Box(Modifier.padding(horizontal = 20.dp, vertical = 8.dp)) {
                        PersonRow(member.initials, member.fullName, member.organizationName) {
                            scope.launch(block = MemberIdLambda(navigator.navController, member, null) as suspend CoroutineScope.() -> Unit)
                        }
                    }
                }
            }
        } else if (loadingState is RepositoryDataState.Loading) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingIndicator() }
        } else {
            // SearchMembersContent's empty states: by member type with no query and no filter picked.
            val message = when {
                query.isNotBlank() -> stringResource(R.string.empty_message_no_search_results, query)
                ((filters as List<FilterModel>?) ?: emptyList()).any { it.isSelected() } ->
                    stringResource(R.string.empty_message_no_results_for_selected_filters)
                memberType == MemberType.SPEAKERS -> stringResource(R.string.empty_message_no_speakers)
                else -> stringResource(R.string.empty_message_no_participants)
            }
            Text(message, Modifier.fillMaxWidth().padding(20.dp))
        }
    }
}

/**
 * The values of the facets a search answered with; a click picks or drops one, and [onChange] gets the
 * filters with the picks (copies, as ShortlistViewModel.setFilters keeps them).
 */
@Composable
internal fun FilterValues(offered: List<FilterModel>, picked: List<FilterModel>?, onChange: (ArrayList<FilterModel>) -> Unit) {
    Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 20.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        offered.forEach { filter ->
            val chosen = FilterModel.getFilterModelForKey(filter.keyToBeSentToTheServer.orEmpty(), picked)?.valuesToBeSentToTheServer.orEmpty()
            filter.possibleValuesAsStringsOnly().forEach { value ->
                FilterChip(
                    selected = value in chosen,
                    onClick = { onChange(toggled(offered, picked, filter.keyToBeSentToTheServer, value)) },
                    label = { Text(value) },
                    modifier = Modifier.testTag("filter:$value"),
                )
            }
        }
    }
}

/** The offered filters with the picks kept, and [value] of [key] picked or dropped. */
private fun toggled(offered: List<FilterModel>, picked: List<FilterModel>?, key: String?, value: String): ArrayList<FilterModel> =
    ArrayList(offered.map { filter ->
        FilterModel().apply {
            copyFromFilter(filter)
            val values = FilterModel.getFilterModelForKey(filter.keyToBeSentToTheServer.orEmpty(), picked)?.valuesToBeSentToTheServer.orEmpty().toMutableList()
            if (filter.keyToBeSentToTheServer == key) { if (!values.remove(value)) values.add(value) }
            valuesToBeSentToTheServer = if (values.isEmpty()) null else ArrayList(values)
        }
    })
