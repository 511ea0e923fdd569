/*
 * Loads the registered personal upcoming events once any pending init job on the view model has
 * finished. It returns the data of the first emission that carries non-null data, cast to an event
 * list, or an empty list if no emission has data.
 */
package app.events.screens

import com.galnotro.models_library.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class LoadEventCategoriesCoroutine(private val viewModel: EventViewModel) : suspend (CoroutineScope) -> List<Event> {
    override suspend fun invoke(scope: CoroutineScope): List<Event> {
        // Wait for a running state load before fetching
        viewModel.initJob?.await()
        with(EventRepository.fetchEvents("registered",  "personal",  "upcoming")
            .firstOrNull { it.getData() != null }) {
            return (this?.getData() as List<Event>?)?: emptyList()
        }
    }
}
