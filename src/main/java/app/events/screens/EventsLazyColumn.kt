/*
 * Adds the event screen's rows to a lazy list in a fixed order: a header row, one row for the UI
 * state, a my-events section, upcoming and past event sections, and a trailing content slot. Rows
 * after the state row are added only when their data exists. The data is read from the State
 * values at the time this builder runs.
 */
package app.events.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.galnotro.models_library.Event

fun LazyListScope.EventsLazyColumn(
    navController: NavHostController,
    uiState: State<EventsUiState>,
    eventId: MutableState<String?>,
    personalEvents: State<List<Event>?>,
    otherEvents: State<List<Event>?>,
    eventTitle: String,
    layoutMode: Int,
    upcomingEvents: State<List<Event>?>,
    pastEvents: State<List<Event>?>
) {
    item {
        SectionRenderer(
            navController = navController
        )
    }

    // IdleState adds no row.
    when (uiState.value) {
        is LoadingState -> item { LoadingIndicator() }
        is ErrorState -> item { ErrorMessage(uiState) }
        is IdleState -> {
        }
        is SuccessState -> item { SuccessContent(uiState, eventId, navController) }
    }

    val personal = personalEvents.value
    val other = otherEvents.value
    // The my-events row appears when either list holds at least one event; when both are null or
    // empty it is skipped. The row receives the State objects, not the values read here.
    if (personal.isNullOrEmpty().not() || other.isNullOrEmpty().not()) {
        item {
            MyEventsSection(layoutMode, eventId, personalEvents, uiState, otherEvents, navController, eventTitle)
        }
    }
    // The first upcoming event is skipped, at most four are listed
    upcomingEvents.value?.drop(1)
        ?.takeIf { it.isNotEmpty() }
        ?.let { verificationState ->
            val shown = verificationState.take(4)
            // For example, with six upcoming events the first is dropped and four of the remaining
            // five are shown. With only one upcoming event nothing remains, so the section is
            // skipped.
            item {
                EventListSection(
                    events = shown,
                    index = 0,
                    navController = navController,
                    selectedEvent = eventId
                )
            }
        }
    // Past events get a section whenever the list is non-null, even when it is empty, and at most
    // four are shown.
    pastEvents.value?.let { content ->
        val shown = content.take(4)
        item {
            EventListSection(
                events = shown,
                index = 1,
                navController = navController,
                selectedEvent = eventId
            )
        }
    }
    item { ContentSlot() }
}
