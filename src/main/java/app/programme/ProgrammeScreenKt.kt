/*
 * Renders the event programme: a row of dates, then the sessions of the chosen date, or an empty,
 * no-results or loading state. ProgrammeContent observes the view model's filters flow to pick a
 * branch, and keeps the selected date and a filtered flag that choose one of two day lists. Both
 * lists take their sessions from an observed search result. When the view model has no filters
 * yet, they set them from the result's parsed filters, and they call loadItems when the last item
 * becomes visible. The filtered list also asks for earlier items at its top and marks day changes.
 * Each card gets a time label, an agenda flag and an optional badge built from the current user's
 * participant role for that session.
 */
package app.programme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.components.LoadingIndicator
import app.components.ProgrammeDateSelector
import app.components.ReusableChip
import app.components.SessionCard
import app.components.SessionStatusBadges
import app.components.WeeklyProgrammeEmptyMessage
import app.effects.OnResumeEffect
import app.filters.groupedSelectedFilters
import app.filters.selectedFilters
import app.compose2.BadgeColor
import app.sheet.SessionTab
import app.theme.AppTheme
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import com.galnotro.forumevents.data.models.getEndZonedDateTime
import com.galnotro.forumevents.data.models.getStartZonedDateTime
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.MyRole
import com.galnotro.models_library.ParticipantRole
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session

import java.time.LocalDate
import java.util.Locale

/**
 * Lists one date's sessions with a full time label on every card, and pages forward by calling
 * loadItems with true once the last card is visible.
 */
@Composable
private fun showDaySessions(
    viewModelToUse: ProgrammeViewModel,
    selectedDate: LocalDate,
    roles: List<MyRole>?,
    onSessionClicked: (Session) -> Unit
) {
    val listState = rememberLazyListState()
    val searchResults = viewModelToUse.resultsLiveData.observeAsState()
    val agenda = viewModelToUse.eventIdFlow.liveData.observeAsState()
    // remember keeps one derived state for the life of this composable, so sessions recompute only
    // when the observed search result changes.
    val sessions = remember { derivedStateOf(SearchSessionsProvider(searchResults)) }

    // A null result, null data or null filtersParsedArray leaves filters null, which skips the
    // filter setup below.
    val filters = ((searchResults.value as RepositoryDataState<*>?)?.data as Search?)?.filtersParsedArray
    val highlightedSession = viewModelToUse.highlightedSession.observeAsState()

    // Sets the view model's filters from the result only while getFilters() is still null. If the
    // view model's filters list has entries, applyFilters gets true and the list is then reset to
    // empty; otherwise applyFilters gets false.
    if (filters != null && filters.isNotEmpty() && viewModelToUse.getFilters() == null) {
        val models = viewModelToUse.buildRequestFilters(filters)
        if (!viewModelToUse.filters.isNullOrEmpty()) {
            viewModelToUse.applyFilters(models, true)
            viewModelToUse.filters = arrayListOf<Any?>()
        } else {
            viewModelToUse.applyFilters(models, false)
        }
    }
    selectedFilters(viewModelToUse.getFilters(), null)

    // True once the last loaded session is visible
    val shouldLoadMore = remember {
        derivedStateOf {
            val count = sessions.value?.size ?: 0
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // With 20 sessions the flag turns true when the last visible index reaches 19. An
            // empty list gives count 0, so the flag stays false even though lastVisible is -1.
            count > 0 && lastVisible >= count - 1
        }
    }

    // A null or empty session list renders nothing here; the empty-state messages are chosen only
    // in ProgrammeContent.
    val daySessions = sessions.value?.takeIf { it.isNotEmpty() }
    if (daySessions != null) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp),
            state = listState
        ) {
            items(daySessions) { session ->
                SessionCard(
                    session = session,
                    timeLabel = getTimeLabel(session),
                    badge = fetchSessionBadge(session, roles, viewModelToUse),
                    isInAgenda = isConfirmedForAgenda(session, roles),
                    agenda = agenda.value,
                    highlightedSession = highlightedSession.value,
                    onClick = { onSessionClicked(session) }
                )
            }
        }
    }

    // Keyed on the flag, so the effect restarts only when it flips. A false-to-true flip requests
    // one more page, and the flag must fall back to false before another request fires.
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            viewModelToUse.loadItems(selectedDate, true)
        }
    }

    // Reloads the selected date with false, the same flag the scroll effect passes as true, and
    // restarts when the date changes.
    OnResumeEffect(key = selectedDate) {
        viewModelToUse.loadItems(selectedDate, false)
    }
}

/**
 * Shows the filter chip only when shouldSortByFilter is true. The chip label is the number of
 * groups returned by groupedSelectedFilters: three groups give "3", and no groups give no text.
 */
@Composable
fun showFilterButton(
    shouldSortByFilter: Boolean,
    allFilters: ArrayList<FilterModel>?,
    currentFilter: FilterModel? = null,
    onClick: (() -> Unit)? = null
) {
    if (shouldSortByFilter) {
        val hasFilters = groupedSelectedFilters(allFilters, null).isNotEmpty()
        val filterCount = groupedSelectedFilters(allFilters, null).keys.size
        ReusableChip(
            icon = R.drawable.filter_button_new,
            text = if (hasFilters) filterCount.toString() else null,
            onClick = onClick,
        )
    }
}

/**
 * Message shown when data is missing or failed while filters are selected, so the user sees that
 * the filters matched nothing rather than an empty programme.
 */
@Composable
fun showNoSearchResults() {
    WeeklyProgrammeEmptyMessage(
        modifier = Modifier
            .padding(bottom = 200.dp)
            .fillMaxSize(),
        iconRes = R.drawable.icon_24_search,
        title = stringResource(R.string.programme_filter_empty),
        titleColor = AppTheme.colors.emptyStateText
    )
}

/**
 * Chooses between the date selector with a day list, the empty or no-results messages, and a
 * loading indicator, based on the state of the view model's filters flow.
 */
@Composable
fun ProgrammeContent(
    viewModelToUse: ProgrammeViewModel,
    tab: SessionTab,
    onSessionClicked: (Session) -> Unit
) {
    val programmeState = viewModelToUse.filtersFlow.liveData.observeAsState()
    val rolesState = viewModelToUse.eventIdFlow.liveData.observeAsState()
    // rememberSaveable keeps the chosen date across recreation. It starts as null, and no day list
    // is shown until the date selector reports a date.
    val selectedDate = rememberSaveable { mutableStateOf<LocalDate?>(null) }
    val showFiltered = remember { mutableStateOf(false) }

    // Both keys are remembered holders that never change, so this lambda is built once. It writes
    // both values, and the next composition then picks the plain or filtered list.
    val onDateSelected = remember(showFiltered, selectedDate) {
        { date: LocalDate, filtered: Boolean ->
            selectedDate.value = date
            showFiltered.value = filtered
        }
    }
    // rememberUpdatedState hands the selector the latest lambda without making the selector depend
    // on when it was built.
    val currentOnDateSelected = rememberUpdatedState(onDateSelected)

    // Roles come from the eventIdFlow data, and dates from the filtersFlow data. Each is null
    // until that state holds data.
    val roles = remember { derivedStateOf { (rolesState.value as RepositoryDataState<*>?)?.data as List<MyRole>? } }
    val dates = remember { derivedStateOf { (programmeState.value as RepositoryDataState<*>?)?.data as List<LocalDate>? } }

    Box(modifier = Modifier.fillMaxSize()) {
        when (programmeState.value) {
            is RepositoryDataState.HaveData<*> -> {
                Column(modifier = Modifier.fillMaxSize()) {
                    // The selector is left out when there are no dates, but the list area below
                    // still renders for a date chosen earlier.
                    val days = dates.value?.takeIf { it.isNotEmpty() }
                    if (days != null) {
                        ProgrammeDateSelector(
                            dates = days,
                            selectedDate = selectedDate.value,
                            onDateSelected = currentOnDateSelected.value
                        )
                    }

                    // weight(1f) gives the day list the height left under the selector, so the
                    // LazyColumn is bounded and can scroll.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        val date = selectedDate.value
                        if (date != null) {
                            if (showFiltered.value) {
                                showFilteredDaySessions(viewModelToUse, date, roles.value, onSessionClicked)
                            } else {
                                showDaySessions(viewModelToUse, date, roles.value, onSessionClicked)
                            }
                        }
                    }
                }
            }

            is RepositoryDataState.NoDataAvailable, is RepositoryDataState.GotError -> {
                // With no selected filters the programme is empty; with filters selected the
                // search found nothing.
                if (selectedFilters(viewModelToUse.getFilters(), null).isEmpty()) {
                    showEmptyState()
                } else {
                    showNoSearchResults()
                }
            }

            is RepositoryDataState.Loading ->
                LoadingIndicator(modifier = Modifier.align(Alignment.Center))

            else -> Unit
        }
    }

    // A null key runs this once when ProgrammeContent enters composition, so filters load a single
    // time, not on each recomposition.
    LaunchedEffect(null) {
        viewModelToUse.loadFilters()
    }
    LaunchedEffect(null) {
    }
}

/**
 * Day list used after the selector reports filtered = true. It pages in both directions, marks day
 * changes, and shows a time label only when it differs from the previous card's label.
 */
@Composable
private fun showFilteredDaySessions(
    viewModel: ProgrammeViewModel,
    selectedDate: LocalDate,
    roles: List<MyRole>?,
    onSessionClicked: (Session) -> Unit
) {
    val searchResults = viewModel.sessionsLiveData.observeAsState()
    val listState = rememberLazyListState()
    val sessions = remember { derivedStateOf(SearchSessionsProvider(searchResults)) }
    // Starts as false, so the bottom check can pass before the loading state first emits.
    val isLoadingMore = (viewModel.loadingState as LiveData<Boolean>).observeAsState(false)

    val filters = ((searchResults.value as RepositoryDataState<*>?)?.data as Search?)?.filtersParsedArray
    val agenda = viewModel.eventIdFlow.liveData.observeAsState()
    val highlightedSession = viewModel.highlightedSession.observeAsState()
    selectedFilters(viewModel.getFilters(), null)

    // Same filter setup as in showDaySessions: it runs only while getFilters() is null, passes
    // true and empties the view model's filters list when that list has entries, and otherwise
    // passes false.
    if (filters != null && filters.isNotEmpty() && viewModel.getFilters() == null) {
        if (!viewModel.filters.isNullOrEmpty()) {
            viewModel.applyFilters(viewModel.buildRequestFilters(filters), true)
            viewModel.filters = arrayListOf<Any?>()
        } else {
            viewModel.applyFilters(viewModel.buildRequestFilters(filters), false)
        }
    }

    val firstVisibleSession = remember {
        // Null when there are no sessions or when the first visible index is past the end of the
        // list.
        derivedStateOf { sessions.value?.getOrNull(listState.firstVisibleItemIndex) }
    }

    // True when the list is scrolled back to its first session
    val reachedTop = remember {
        derivedStateOf {
            val first = firstVisibleSession.value
            // At firstVisibleItemIndex 0 this compares sessions[0] with itself and is true. A
            // fresh list starts at index 0, so this is also true as soon as the first sessions
            // arrive.
            first != null && first == sessions.value?.firstOrNull()
        }
    }

    val reachedBottom = remember {
        derivedStateOf {
            val count = sessions.value?.size ?: 0
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            // Unlike showDaySessions, this also needs no load in progress and a HaveData result,
            // so a second page is not requested while isLoadingMore is true.
            !isLoadingMore.value &&
                searchResults.value is RepositoryDataState.HaveData<*> &&
                count > 0 && lastVisible >= count - 1
        }
    }

    val shouldLoadMore = remember { derivedStateOf { reachedBottom.value } }

    // Each item is compared with the session just before it in the list, looked up by index, so
    // the result does not depend on which items were composed last.

    val daySessions = sessions.value?.takeIf { it.isNotEmpty() }
    if (daySessions != null) {
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp),
            state = listState
        ) {
            itemsIndexed(daySessions) { index, session ->
                val previousSession = daySessions.getOrNull(index - 1)
                // A session with no start time gives a null day. Two such sessions in a row count
                // as the same day.
                val previousDay = previousSession?.getStartZonedDateTime()?.toLocalDate()
                val day = session.getStartZonedDateTime()?.toLocalDate()
                // A day change closes the previous day with its end message
                if (previousSession != null && day != previousDay) {
                    // The marker is emitted in the same item just before the card, so it appears
                    // above the first session of the new day. The first item has no previous
                    // session and never gets one.
                    showEndOfDayMessage(isFiltered = true)
                }
                val timeLabel = getTimeLabel(session)
                val previousTimeLabel = previousSession?.let { getTimeLabel(it) }
                SessionCard(
                    session = session,
                    timeLabel = timeLabel.takeIf { it != previousTimeLabel },
                    badge = fetchSessionBadge(session, roles, viewModel),
                    isInAgenda = isConfirmedForAgenda(session, roles),
                    agenda = agenda.value,
                    highlightedSession = highlightedSession.value,
                    onClick = { onSessionClicked(session) }
                )
            }
        }
    }

    OnResumeEffect(key = selectedDate) {
        viewModel.loadItems(selectedDate, false)
    }
    // Scrolling back to the first session asks the view model for the items before it. Because of
    // the start-at-top case above, this also fires when the first page appears.
    LaunchedEffect(reachedTop.value) {
        if (reachedTop.value) {
            viewModel.loadPreviousItems(selectedDate)
        }
    }
    LaunchedEffect(shouldLoadMore.value) {
        if (shouldLoadMore.value) {
            viewModel.loadItems(selectedDate, true)
        }
    }
}

/**
 * Message with the programme icon, shown when no data is available and no filters are selected.
 */
@Composable
fun showEmptyState() {
    WeeklyProgrammeEmptyMessage(
        modifier = Modifier
            .padding(bottom = 200.dp)
            .fillMaxSize(),
        iconRes = R.drawable.programme_empty_state,
        title = stringResource(R.string.programme_empty),
        titleColor = AppTheme.colors.emptyStateText
    )
}

@Composable
fun showEndOfDayMessage(isFiltered: Boolean) {
    // The filtered list always passes true.
    val text = if (isFiltered) {
        stringResource(R.string.programme_end_day_message_filtered)
    } else {
        stringResource(R.string.programme_end_day_message)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_32_programme_end),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.endOfDayContent)
            )

            Text(
                text = text,
                color = AppTheme.colors.endOfDayContent,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )

            // The 80 dp spacer keeps space below the marker before the next day's first card.
            Spacer(modifier = Modifier.height(80.dp))
        }
    }
}

@Composable
fun getTimeLabel(session: Session?): String {
    return if (session != null && session.isLive) {
        stringResource(R.string.now)
    } else {
        session?.getStartZonedDateTime()
            ?.format(Session.hourFormatter)
            ?.let { it + ":00" }
            ?: ""
    }
}

/**
 * True only when a signed-in user with an id has a role on this session whose type is "add to
 * agenda" and whose status is "confirmed", compared case-insensitively, and the session does not
 * require sign-up.
 */
private fun isConfirmedForAgenda(session: Session, roles: List<MyRole>?): Boolean {
    val user = CurrentUserManagement.currentUser
    if (user != null) {
        val userId = user.userId
        if (userId != null) {
            val role = findParticipantRole(userId, session, roles)
            if (role != null &&
                role.type?.lowercase(Locale.ROOT) == "add to agenda" &&
                role.status?.lowercase(Locale.ROOT) == "confirmed" &&
                !session.signupRequired
            ) {
                return true
            }
        }
    }
    return false
}

@Composable
private fun fetchSessionBadge(
    session: Session,
    roles: List<MyRole>?,
    viewModel: ProgrammeViewModel
): (@Composable () -> Unit)? {
    var roleMessage: String? = null
    var roleMessageColor: BadgeColor = BadgeColor.GRAY
    var statusText: String? = null
    var statusColor: Color? = null
    var livestreamText: String? = null
    var livestreamColor: Color? = null

    // Without a signed-in user id, every slot stays null and the function returns null, even for
    // cancelled or livestreamed sessions.
    val userId = CurrentUserManagement.currentUser?.userId
    if (userId != null) {
        val role = findParticipantRole(userId, session, roles)

        val isStatusSignedUp = role?.type?.lowercase(Locale.ROOT) == "signed-up"
        val isStatusConfirmed = role?.status?.lowercase(Locale.ROOT) == "confirmed"
        // A non-cancelled session that requires sign-up shows the notice unless the user's role is
        // both of type "signed-up" and of status "confirmed".
        val shouldShowSignUpRequired =
            if (!session.cancelled) {
                session.signupRequired && !(role != null && isStatusSignedUp && isStatusConfirmed)
            } else false

        if (session.cancelled) {
            statusText = stringResource(R.string.cancelled).uppercase(Locale.ROOT)
            statusColor = AppTheme.colors.cancelled
        }

        if (role != null) {
            val isConfirmedAgendaEntry = role.type?.lowercase(Locale.ROOT) == "add to agenda" &&
                role.status?.lowercase(Locale.ROOT) == "confirmed" &&
                !session.signupRequired
            // A confirmed agenda entry hides the role message, because the card already shows it
            // through isInAgenda.
            if (!isConfirmedAgendaEntry && !role.message.isNullOrEmpty()) {
                roleMessage = role.message
                val end = session.getEndZonedDateTime()
                // A session that has ended shows its message in gray whatever its color. Otherwise
                // "orange_strip" maps to YELLOW, "red_overlay" maps to RED, and an unknown or null
                // color maps to GRAY.
                roleMessageColor = if (end != null && end.isBefore(viewModel.getCurrentTime())) {
                    BadgeColor.GRAY
                } else {
                    when (role.color?.lowercase(Locale.ROOT)) {
                        "green" -> BadgeColor.GREEN
                        "orange", "orange_strip", "yellow" -> BadgeColor.YELLOW
                        "red", "red_overlay" -> BadgeColor.RED
                        else -> BadgeColor.GRAY
                    }
                }
            }
        }

        // Any non-empty webcastUrl fills the livestream slot.
        if (!session.webcastUrl.isNullOrEmpty()) {
            livestreamText = stringResource(R.string.livestream)
            livestreamColor = AppTheme.colors.livestream
        }

        // The sign-up notice takes the first free badge slot
        if (shouldShowSignUpRequired) {
            if (statusText == null) {
                statusText = stringResource(R.string.sign_up_required).uppercase(Locale.ROOT)
                statusColor = AppTheme.colors.signUpRequired
            } else if (livestreamText == null) {
                livestreamText = stringResource(R.string.sign_up_required).uppercase(Locale.ROOT)
                livestreamColor = AppTheme.colors.signUpRequired
            }
        }
    }

    // The returned lambda captures the computed values, and the card composes it later.
    return if (roleMessage == null && statusText == null && livestreamText == null) {
        null
    } else {
        {
            SessionStatusBadges(
                roleMessage = roleMessage,
                statusText = statusText,
                livestreamText = livestreamText,
                roleMessageColor = roleMessageColor,
                statusColor = statusColor,
                livestreamColor = livestreamColor
            )
        }
    }
}

private fun findParticipantRole(userId: String, session: Session, roles: List<MyRole>?): ParticipantRole? {
    // Uses the first MyRole whose id equals the session id, then the first participant role in it
    // with the user's constituentId. Null roles or no match give null.
    val participantRoles = roles?.find { it.id == session.id }?.roles
    return participantRoles?.find { it.constituentId == userId }
}
