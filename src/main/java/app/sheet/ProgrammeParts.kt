package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.core.EventDefaults
import app.participants.EditAction
import app.programme.ProgrammeViewModel
import app.ui.fab.SpeedDialItem
import com.galnotro.forumevents.R
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate
import java.time.ZoneId

/*
 * What ProgrammeContent calls in its own package and the tree has nowhere (written from its calls).
 */

/** The view model of tab 1 (its sessions, SessionFilterScreen's "only official"). */
fun sessionsSource(): ProgrammeViewModel = SessionFilterScreen.getOnlyOfficialViewModel()

/** The view model of tab 2. */
fun programmeSource(): ProgrammeViewModel = SessionFilterScreen.getOnlyAccreditedViewModel()

/** The view model of tab 3. */
fun calendarSource(): ProgrammeViewModel = SessionFilterScreen.getAllSessionsViewModel()

/** The user may add personal entries (the shared profile's permission, as ProgrammeViewModel reads it). */
fun ProgrammeViewModel.isSynced(): Boolean = ProgrammeViewModel.hasPersonalEntriesPermission()

/** The user may request meetings (the shared profile's permission). */
fun ProgrammeViewModel.isAvailable(): Boolean = ProgrammeViewModel.hasMeetingRequestPermission()

/** The current event has not ended yet in its [timezone] (its end date is today or later there). */
fun isCalendarQuery(timezone: String): Boolean {
    val end = EventDefaults.endDate?.takeIf { it.length >= 10 } ?: return false
    return runCatching { !LocalDate.parse(end.take(10)).isBefore(LocalDate.now(ZoneId.of(timezone))) }.getOrDefault(false)
}

/**
 * The add menu of my calendar: a personal entry (the personal-entries permission) sets [pageState],
 * whose effect opens the editor; a meeting request (the meeting-request permission, while the event
 * in [timezone] is not over) sets [dateState], whose effect opens the meeting request sheet.
 */
@Composable
fun speedDialItems(timezone: String, pageState: MutableState<Any?>, dateState: MutableState<Any?>): List<SpeedDialItem> {
    val items = ArrayList<SpeedDialItem>()
    if (ProgrammeViewModel.hasPersonalEntriesPermission()) {
        items.add(SpeedDialItem(stringResource(R.string.personal_entry)) { pageState.value = true })
    }
    if (ProgrammeViewModel.hasMeetingRequestPermission() && isCalendarQuery(timezone)) {
        items.add(SpeedDialItem(stringResource(R.string.meeting_request)) { dateState.value = true })
    }
    return items
}

/** The filter sheet's request: CollapseFilterSheet shows FILTER_SHEET once the state turns true. */
@Suppress("UNCHECKED_CAST")
fun RefreshEffect(state: MutableState<Any?>, actions: EditAction): suspend CoroutineScope.() -> Unit =
    CollapseFilterSheet(state, actions, null) as suspend CoroutineScope.() -> Unit

/** The meeting request sheet's request (CollapseMeetingRequestSheet). */
@Suppress("UNCHECKED_CAST")
fun DateEffect(state: MutableState<Any?>, actions: EditAction): suspend CoroutineScope.() -> Unit =
    CollapseMeetingRequestSheet(state, actions, null) as suspend CoroutineScope.() -> Unit

/** The personal entry editor's request: ShowSheetWhenExpanded opens personal_entry_create/empty. */
@Suppress("UNCHECKED_CAST")
fun PageEffect(state: MutableState<Any?>, navigator: NavController): suspend CoroutineScope.() -> Unit =
    ShowSheetWhenExpanded(state, navigator, null) as suspend CoroutineScope.() -> Unit
