/*
 * Suspends until the view model's initial job finishes, if there is one. It then loads past
 * registered personal events sorted with EventComparator.START_DESC.
 */
package app.events.screens

import com.galnotro.models_library.BaseEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class LoadEventsCoroutine2(private val viewModel: EventViewModel) : suspend (CoroutineScope) -> List<*> {

    override suspend fun invoke(scope: CoroutineScope): List<*> {
        // Wait for the initial load before reading the past events
        viewModel.initJob?.await()

        // Takes the first emission that carries data; a flow that ends without one, or null data,
        // yields an empty list.
        val state = EventRepository
            .fetchEvents(
                "registered",
                "personal",
                "past"
            )
            .firstOrNull { it.data != null }
        val events = (state?.data as List<*>?)?.sortedWith { first, second -> EventComparator.START_DESC.compare(first as BaseEvent, second as BaseEvent) }
        return events ?: emptyList<Any?>()
    }
}
