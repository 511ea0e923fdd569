package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Event
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class LoadEventsCoroutine(
    private val viewModel: EventViewModel2
) : suspend (CoroutineScope) -> EventsUiState {
    override suspend fun invoke(scope: CoroutineScope): EventsUiState {
        // Handed to PersonalEventsPredicate; its value is reported only when the merged list ends
        // up empty.
        val errorHolder = Ref.ObjectRef<Throwable?>()
        val personalEventsFlow = viewModel.repository.getEvents("all", "personal", "upcoming")
        val personalEventsSource = up.w_2(
            up.s_2(up.u_2(PersonalEventsFlowAction(viewModel, null), personalEventsFlow), v.y0_2(5, null)),
            j0.w_2(viewModel, null, 1)
        )
        val personalState = fp.a_2.I(
            personalEventsSource,
            PersonalEventsPredicate(errorHolder, viewModel, null)
        ) as RepositoryDataState<*>?
        val personalEvents = (personalState?.data as List<*>?)?.filterIsInstance<Event>()

        val allState = fp.a_2.I(
            viewModel.repository.getEvents("all", "all", "upcoming"),
            HasDataPredicate(2, null)
        ) as RepositoryDataState<*>?
        val allEvents: List<*> = (allState?.data as List<*>?) ?: emptyList<Any?>()
        // Publishes the full unfiltered list before featured filtering; null data becomes an empty
        // list.
        viewModel.events.l(allEvents)

        val featuredEvents = allEvents.filterIsInstance<Event>().filter { event ->
            event.eventLevel == Event.Level.Level1.category || event.eventLevel == Event.Level.Level2.category
        }
        // Featured (Level1 or Level2) events come first, so their copy wins the id dedupe below
        // over a personal one.
        val combinedEvents = featuredEvents + (personalEvents ?: emptyList())

        // Keep only the first event for each id
        val seenIds = HashSet<Any?>(combinedEvents.size)
        val distinctEvents = ArrayList<Event>(combinedEvents.size)
        for (index in combinedEvents.indices) {
            val event = combinedEvents[index]
            if (seenIds.add(event.id())) {
                distinctEvents.add(event)
            }
        }

        // An error surfaces only when nothing loaded, so partial results hide it; empty with no
        // error gives an empty loaded state.
        if (distinctEvents.isEmpty()) {
            val error = errorHolder.element
            if (error != null) {
                return ErrorState(error.message ?: "Unknown error", error)
            }
        }
        return EventsLoadedState(distinctEvents)
    }
}
