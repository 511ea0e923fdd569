package app.events.screens

import com.galnotro.models_library.Event
import kotlinx.coroutines.flow.firstOrNull

internal class LoadEventCategoriesCoroutine(private val viewModel: EventViewModel2) {
    suspend operator fun invoke(): List<Event> {
        // Wait for a running state load before fetching
        viewModel.eventsStateJob?.await()
        // Takes the first emission with data; if none arrives, returns an empty list.
        with(viewModel.repository.fetchEvents("registered",  "personal",  "upcoming")
            .firstOrNull { it.getData() != null }) {
            return this?.getData()?: emptyList()
        }
    }
}
