/*
 * Lists the user's bilateral meetings of the current event. A launched effect loads them off the
 * main thread through loadMeetingRequests, and the screen then shows an error message, an
 * empty-list message or the rows. The requests state starts null, so nothing is drawn while
 * loading, and any exception during loading sets failed instead.
 */
package app.meetingrequest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.compose.screens.BilateralDetailRoute
import app.core.EventDefaults
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.R
import com.galnotro.models_library.AgendaItem
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The meeting requests list (screens.MeetingRequestsRoute: the Connect tab and MEETING_REQUESTS
 * notifications; written from those callers): the user's open bilaterals of the current event, read
 * from the days of the user's agenda; a row opens the meeting on bilateral/{id}.
 */
@Composable
fun MeetingRequestsScreen(navController: NavController) {
    var requests by remember { mutableStateOf<List<AgendaItem>?>(null) }
    var failed by remember { mutableStateOf(false) }
    // Keyed on Unit, so it loads once per entry into composition; runCatching turns thrown errors,
    // including the check failures below, into the failed flag.
    LaunchedEffect(Unit) {
        runCatching { withContext(Dispatchers.IO) { loadMeetingRequests() } }
            .onSuccess { requests = it }
            .onFailure { failed = true }
    }
    if (failed) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.an_error_has_occured))
        }
        return
    }
    val list = requests
    // A null list means the load is still running and falls through to an empty LazyColumn; only a
    // loaded empty list shows the message.
    if (list != null && list.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.no_meeting_requests))
        }
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // Item ids serve as keys; LazyColumn rejects duplicate keys, which distinctBy in
        // loadMeetingRequests rules out.
        items(list.orEmpty(), key = { it.id }) { item ->
            Column(
                Modifier.fillMaxWidth()
                    .clickable { navController.navigate(BilateralDetailRoute(item.id).path) }
                    .padding(horizontal = 20.dp, vertical = 12.dp)
            ) {
                Text(item.name.orEmpty())
                // Only non-null parts are joined, so a missing status gives "type · time" without
                // an empty gap.
                Text(listOfNotNull(item.type, item.status, item.startDatetime?.let(::meetingTime)).joinToString(" · "))
            }
            Divider()
        }
    }
}

/** The agenda's days, then each day's items, keeping the bilaterals. */
private suspend fun loadMeetingRequests(): List<AgendaItem> {
    val api = ConnectivityClient.apiService
    val eventId = EventDefaults.id.orEmpty()
    val userId = CurrentUserManagement.getUser()?.id.orEmpty()
    // The same zone goes to the filters and to every day's agenda.
    val timezone = EventDefaults.timezone ?: "UTC"
    val filters = api.getAgendaFilters(eventId, timezone, userId)
    check(filters.isSuccessful) { "Agenda days: HTTP ${filters.code()}" }
    val days = filters.body()?.dates.orEmpty()
    // Days are fetched one after another; items are kept when entityType is bilateral in any
    // letter case, and an id seen on several days stays once.
    return days.flatMap { day ->
        val date = LocalDate.parse(day, DateTimeFormatter.ofPattern("dd-MM-yyyy")).toString()
        val response = api.getMyAgenda(eventId, userId, date, timezone)
        check(response.isSuccessful) { "Agenda $date: HTTP ${response.code()}" }
        response.body().orEmpty()
    }.filter { it.entityType.equals("bilateral", ignoreCase = true) }.distinctBy { it.id }
}

/**
 * Shows an ISO offset timestamp as "d MMM, HH:mm" in its own offset; any other string is shown as
 * received.
 */
private fun meetingTime(start: String): String =
    runCatching { java.time.OffsetDateTime.parse(start).format(DateTimeFormatter.ofPattern("d MMM, HH:mm")) }.getOrDefault(start)
