package app.events.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * Follows the event (StateChangeHandler's follow branch, written from its call; PageLoader is the
 * unfollow branch): the follow request, with the view model's second started and error hooks.
 */
class FollowStatusLoader(
    private val eventId: String,
    private val viewModel: EventDetailsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow<Any?> { EventsFlow(eventId) }
            .onStart(SetFlagCoroutine2(viewModel, null) as suspend FlowCollector<Any?>.() -> Unit)
            .catch(RecordErrorCoroutine(eventId, viewModel, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            .flowOn(Dispatchers.IO)
            .collect()
    }
}
