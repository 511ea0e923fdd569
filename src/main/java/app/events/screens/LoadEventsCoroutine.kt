/*
 * Builds the events screen's list in two passes. First it takes the first personal upcoming state
 * that DataStateErrorHandler accepts, then the first all-upcoming state that HasDataPredicate
 * accepts. Level1 and Level2 events from the second pass are placed before the personal ones, and
 * repeated ids are dropped. The result is Success with that list, or ErrorState when the list is
 * empty and an error was recorded.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Event
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class LoadEventsCoroutine(
    private val viewModel: EventViewModel
) : suspend (CoroutineScope) -> Result {
    override suspend fun invoke(scope: CoroutineScope): Result {
        // Handed to DataStateErrorHandler; its value is reported only when the merged list ends
        // up empty.
        val errorHolder = Ref.ObjectRef<Throwable?>()
        val personalEventsFlow: Flow<Any?> = EventRepository.fetchEvents("all", "personal", "upcoming")
        // ResetStateCoroutine runs as collection starts, and GotErrorEmitter handles any upstream
        // exception through catch, so the personal fetch does not throw out of this coroutine.
        val personalEventsSource = personalEventsFlow.onStart(ResetStateCoroutine(viewModel, null) as suspend FlowCollector<Any?>.() -> Unit)
            .onCompletion(NoOpCoroutine(3, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
            .catch(GotErrorEmitter<Any?>() as suspend FlowCollector<Any?>.(Throwable) -> Unit)
        val errorHandler = DataStateErrorHandler(errorHolder, viewModel)
        // Collection stops at the first accepted state. If none is accepted, personalEvents is
        // null and adds nothing.
        val personalState = personalEventsSource.firstOrNull {
            errorHandler(it as RepositoryDataState<*>)
        } as RepositoryDataState<*>?
        val personalEvents = (personalState?.data as List<*>?)?.filterIsInstance<Event>()

        val allState = EventRepository.fetchEvents("all", "all", "upcoming").firstOrNull(
            HasDataPredicate(2, null) as suspend (Any?) -> Boolean
        ) as RepositoryDataState<*>?
        val allEvents: List<*> = (allState?.data as List<*>?) ?: emptyList<Any?>()
        viewModel.errorState.value = allEvents

        val featuredEvents = allEvents.filterIsInstance<Event>().filter { event ->
            event.eventLevel == Event.Level.Level1.category || event.eventLevel == Event.Level.Level2.category
        }
        // Featured events come first, so on a shared id the featured copy wins. For example,
        // featured [A(id 1)] and personal [B(id 1), C(id 2)] give [A, C].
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

        // A recorded error is returned only when nothing survives. Any non-empty list returns
        // Success even if an error was captured.
        if (distinctEvents.isEmpty()) {
            val error = errorHolder.element
            if (error != null) {
                return ErrorState(error.message ?: "Unknown error", error)
            }
        }
        return Success(distinctEvents)
    }
}
