/*
 * Picks one of four outcomes inside a Box from two repository states and the query text. The list
 * is built whenever dataState is neither NoDataAvailable nor GotError, so loadingState is read
 * only after the list has been ruled out, and a loading flag has no effect while the list is
 * shown. MemberListContent gets most parameters, including the shared listState, coroutineScope
 * and queryState, and builds the list items. viewModel.filters feeds the empty-state wording
 * through activeFilters. Because the body reads each State's value, Compose recomposes it when any
 * of them changes.
 */
package app.members

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.filters.activeFilters
import app.theme.currentLocalSettings
import app.ui.loading.LoadingIndicator
import com.bumptech.glide.c_2
import com.galnotro.connectivity_library.repositories.MembersRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import kotlinx.coroutines.CoroutineScope

/**
 * Member list shown below the search bar. When there is nothing to list, shows a loading indicator
 * while loading, otherwise an empty state that depends on the search query, the active filters and
 * the member type.
 */
@Composable
internal fun ColumnScope.SearchMembersContent(
    viewModel: ShortlistViewModel,
    memberType: MembersRepository.MemberType,
    dataState: State<RepositoryDataState>,
    loadingState: State<RepositoryDataState>,
    queryState: MutableState<String>,
    listState: LazyListState,
    firstRef: kotlin.jvm.internal.a0_2,
    secondRef: kotlin.jvm.internal.a0_2,
    sortOrderState: State<*>,
    memberClickHandler: c7.f0_2,
    memberActions: ln.a_2,
    membersState: State<*>,
    coroutineScope: CoroutineScope
) {
    Box {
        // Any other state, Loading included, builds the list; for example, dataState Loading with
        // loadingState GotError still shows the LazyColumn.
        if (dataState.value !is RepositoryDataState.NoDataAvailable &&
            dataState.value !is RepositoryDataState.GotError
        ) {
            Column {
                // The caller's listState drives scrolling, so anything else holding that state
                // sees the same position; the background comes before the padding, so it also
                // covers the 12 dp gap at the top.
                LazyColumn(
                    modifier = Modifier
                        .background(currentLocalSettings.background, RectangleShape)
                        .padding(top = 12.dp),
                    state = listState,
                    content = MemberListContent(
                        memberType,
                        firstRef,
                        secondRef,
                        sortOrderState,
                        memberClickHandler,
                        memberActions,
                        membersState,
                        viewModel,
                        coroutineScope,
                        queryState
                    )
                )
            }
        } else if (loadingState.value is RepositoryDataState.Loading) {
            // Padding comes before fillMaxSize, so the box ends 200 dp short of the bottom;
            // centering in it puts the indicator 100 dp above the true middle. The two empty-state
            // calls below use the same modifier.
            Box(
                modifier = Modifier.padding(bottom = 200.dp).fillMaxSize()
            ) {
                LoadingIndicator(Modifier.align(Alignment.Center))
            }
        } else if (queryState.value.isBlank()) {
            // A whitespace-only query counts as blank and lands here rather than in the search
            // message. If activeFilters returns an empty result, the wording depends on the member
            // type; otherwise one filter message covers every type.
            val message =
                if (activeFilters(viewModel.filters.value, null).isEmpty()) {
                    // The when is used as a value and has no else, so every MemberType must be
                    // covered; a new type needs a branch here and in the icon choice below.
                    when (memberType) {
                        MembersRepository.MemberType.PARTICIPANTS ->
                            stringResource(R.string.empty_message_no_participants)
                        MembersRepository.MemberType.SPEAKERS ->
                            stringResource(R.string.empty_message_no_speakers)
                        // ACCREDITED reuses the participants message, so only SPEAKERS gets its
                        // own wording.
                        MembersRepository.MemberType.ACCREDITED ->
                            stringResource(R.string.empty_message_no_participants)
                    }
                } else stringResource(R.string.empty_message_no_results_for_selected_filters)
            val icon = when (memberType) {
                // Only speakers have their own icon; accredited members share the participants
                // picture.
                MembersRepository.MemberType.PARTICIPANTS,
                MembersRepository.MemberType.ACCREDITED -> R.drawable.empty_state_no_participants
                MembersRepository.MemberType.SPEAKERS -> R.drawable.empty_state_no_speakers
            }
            c_2.m(
                Modifier.padding(bottom = 200.dp).fillMaxSize(),
                icon,
                message,
                null,
                currentLocalSettings.iconSecondary
            )
        } else {
            // The query text is reached here only when it is non-blank, and it is passed
            // unchanged, spaces included, as the format argument of the no-results string.
            c_2.m(
                Modifier.padding(bottom = 200.dp).fillMaxSize(),
                R.drawable.icon_24_search,
                stringResource(R.string.empty_message_no_search_results, queryState.value),
                null,
                currentLocalSettings.iconSecondary
            )
        }
    }
}
