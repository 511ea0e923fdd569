package app.events.screens

import com.galnotro.models_library.BaseEvent
import kotlinx.coroutines.flow.firstOrNull

private suspend fun EventViewModel2.PastEventsLoader(): List<BaseEvent>? {
    // Wait for a load that is already running before reading past events
    loadJob?.await()
    // Takes the first emission that carries data and sorts it earliest start first; null if none
    // arrives.
    return repository.fetchEvents("all", "all", "past")
        .firstOrNull { it.data != null }
        ?.data
        ?.sortedWith { first, second -> EventComparator.START_ASC_ALT.compare(first, second) }
}
