/*
 * Compose UI for a user's event calendar, with a row of days on top and the selected day's
 * sessions below. MyCalendarScreen gets the view model and stores it in a file-level lateinit
 * property, which MyCalendarContent and CalendarView then read, so that assignment must come
 * before either composes. MyCalendarContent asks for the days once and renders from the days
 * state. After a date is picked, CalendarView loads that date's items and renders from the items
 * state. Loading states show an indicator, and a days state with no data or an error shows the
 * empty state.
 */
package app.calendar.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.components.LoadingIndicator
import app.core.PeltedorEventListener
import app.theme.AppTheme
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.R
import java.time.LocalDate
import java.time.ZoneId

/**
 * Assigned on every composition of MyCalendarScreen; reading it before the first assignment throws
 * UninitializedPropertyAccessException.
 */
lateinit var progMyCalendarViewModel: MyCalendarViewModel

@Composable
fun LoadingBox(modifier: Modifier = Modifier) {
    // Centers a 64dp spinner within whatever bounds the caller's modifier gives.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier.size(64.dp))
    }
}

@Composable
fun AddButton(visible: Boolean, onClick: (() -> Unit)? = null) {
    // When not visible nothing is emitted, so the row takes no space; a null onClick is passed to
    // ItemRow unchanged.
    if (visible) {
        ItemRow(
            iconRes = R.drawable.icon_20_plus_white,
            onClick = onClick
        )
    }
}

@Composable
fun CalendarView(
    userId: String,
    eventId: String,
    eventTimezone: String,
    modifier: Modifier = Modifier,
    selectedDate: LocalDate,
    onClickHandler: PeltedorEventListener
) {
    // Collecting here recomposes CalendarView on each change of the view model's item state.
    val myScheduleDaysState = progMyCalendarViewModel.calendarItems.state.collectAsState().value
    val scrollState = rememberScrollState()
    // Updated from CalendarItemsList; plain remember, so it resets to 0 when this composable
    // leaves composition.
    var currentSelectedSessionIndex by remember {
        mutableStateOf(0)
    }
    when (myScheduleDaysState) {
        is RepositoryDataState.HaveData -> {
            val data = myScheduleDaysState.payload
            // An empty payload draws nothing, like the states that reach else.
            if (data.isNotEmpty()) {
                val days = data
                // Midnight of the selected date in the event's zone rather than the device's;
                // ZoneId.of throws if eventTimezone is not a valid zone id.
                val startDate = selectedDate.atStartOfDay(ZoneId.of(eventTimezone))
                CalendarItemsList(
                    list = days,
                    modifier = modifier.verticalScroll(scrollState),
                    bottomPadding = 40.dp,
                    time = startDate,
                    timezone = eventTimezone,
                    onIndexChange = {
                        currentSelectedSessionIndex = it
                    },
                    onClick = onClickHandler
                )
            }
        }

        // Only Loading has a view here; any other state leaves the area blank.
        RepositoryDataState.Loading -> {
            LoadingIndicator(modifier = modifier)

            //Loading screen
        }

        else -> {}
    }
    // Reload the day's sessions whenever the selected date changes
    LaunchedEffect(selectedDate) {
        // Keyed on selectedDate alone, so a change of eventId, userId or timezone without a date
        // change does not reload.
        progMyCalendarViewModel.loadCalendarItems(eventId, userId, selectedDate, eventTimezone)
    }
    LaunchedEffect(currentSelectedSessionIndex, selectedDate) {
        // Restarts when the index or date changes, cancelling any scroll animation still running.
        scrollState.animateScrollTo(currentSelectedSessionIndex)
    }
}

@Composable
fun MyCalendarContent(
    userId: String,
    eventId: String,
    eventTimezone: String,
    onGoToAllSessionsClick: () -> Unit,
    onClickHandler: PeltedorEventListener
) {
    // The days state chooses which branch of the when below is drawn.
    val currentDateState = progMyCalendarViewModel.calendarDays.state.collectAsState().value
    // Saveable, so the picked date survives configuration changes; it stays null until
    // CalendarDaysRow reports a pick.
    var selectedDate: LocalDate? by rememberSaveable { mutableStateOf(null) }
    // The second argument passed by the day row is ignored; only the date is stored.
    val onDateSelected by rememberUpdatedState { date: LocalDate, _: Any? -> selectedDate = date }
    Box(modifier = Modifier.fillMaxSize()) {
        when (currentDateState) {
            is RepositoryDataState.HaveData -> {
                val currentDate = currentDateState.data
                // HaveData with null data draws nothing inside the box.
                if (currentDate != null) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.TopCenter)
                    ) {
                        // An empty day list hides the row but still shows the sessions area below
                        // it.
                        currentDate.takeIf { it.isNotEmpty() }?.let { days ->
                            Box(modifier = Modifier.padding(horizontal = 20.dp)) {
                                CalendarDaysRow(
                                    days = days,
                                    selectedDate = selectedDate,
                                    onDateSelected = onDateSelected
                                )
                            }
                        }
                        // weight(1f) gives this box all height the column has left under the day
                        // row.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .background(CalendarBackgroundColor)
                        ) {
                            // Sessions load only once a date exists; until then a centered spinner
                            // fills the area.
                            selectedDate?.let {
                                CalendarView(
                                    userId,
                                    eventId,
                                    eventTimezone,
                                    Modifier.fillMaxSize(),
                                    selectedDate = it,
                                    onClickHandler = onClickHandler
                                )
                            } ?: LoadingIndicator(modifier = Modifier.align(Alignment.Center))
                        }
                    }
                }
            }

            is RepositoryDataState.Loading -> {
                LoadingIndicator(modifier = Modifier.align(Alignment.Center))
            }

            is RepositoryDataState.NoDataAvailable, is RepositoryDataState.GotError -> {
                // No data and an error share the same empty state with its action to all sessions.
                NoSessionsState(onGoToAllSessionsClick)
            }

            else -> {}
        }
    }
    // A constant key runs this once per entry into composition, not when the parameters change.
    LaunchedEffect(null) {
        progMyCalendarViewModel.loadCalendarDays(eventId, userId, eventTimezone)
    }
}

@Composable
fun NoSessionsState(onAction: () -> Unit) {
    // The 200dp bottom padding lifts the empty state's content up the screen.
    EmptyStateView(
        modifier = Modifier
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 200.dp)
            .fillMaxSize(),
        imageRes = R.drawable.programme_empty_state,
        text = stringResource(id = R.string.no_sessions_programme_my_calendar),
        action = {
            GoToAllSessionsButton(onClick = onAction)
        },
        textColor = AppTheme.colors.secondaryText
    )
}

@Composable
fun MyCalendarScreen(
    userId: String,
    eventId: String,
    eventTimezone: String,
    onGoToAllSessionsClick: () -> Unit,
    onSelection: (String) -> Unit
) {
    LaunchedEffect(null) { }
    // viewModel returns the same instance for the current ViewModelStoreOwner, so reassigning on
    // recomposition keeps one shared view model.
    progMyCalendarViewModel = viewModel<MyCalendarViewModel>()

    // A new listener wrapping onSelection is built on every recomposition.
    MyCalendarContent(userId, eventId, eventTimezone, onGoToAllSessionsClick, onClickHandler = PeltedorEventListener(onSelection))
}
