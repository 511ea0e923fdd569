/*
 * Runs the fetch for pageId as a cold flow: onStart runs SetFlagCoroutine before the fetch, catch
 * passes upstream exceptions to FollowStatusErrorCoroutine, and flowOn moves all of that onto
 * Dispatchers.IO.
 */
package app.events.screens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class PageLoader(
    private val pageId: String,
    private val repository: EventDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect() has no consumer, so invoke returns once the fetch finishes or its error is
        // handled.
        flow<Any?> { FetchEventsFlowCollector(pageId)(this) }
            .onStart(SetFlagCoroutine(repository, null) as suspend FlowCollector<Any?>.() -> Unit)
            .catch(FollowStatusErrorCoroutine(pageId, repository, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            .flowOn(Dispatchers.IO)
            .collect()
    }
}
