package app.events.screens

import com.galnotro.models_library.BaseEvent
import kotlinx.coroutines.flow.firstOrNull

suspend fun EventViewModel.PastEventsLoader(): List<BaseEvent>? {
    // Wait for a load that is already running before reading past events
    dataJob?.await()
    // Takes the first emission that carries data and sorts it earliest start first; null if none
    // arrives.
    return EventRepository.fetchEvents("all", "all", "past")
        .firstOrNull { it.data != null }
        ?.data
        ?.sortedWith { first, second -> EventComparator.START_ASC_ALT.compare(first, second) }
}
