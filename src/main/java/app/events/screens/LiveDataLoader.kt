/*
 * Suspends until the deferred completes, then writes its result into the view model's
 * pendingState; a throwing await writes nothing.
 */
package app.events.screens

import kotlinx.coroutines.Deferred

class LiveDataLoader(
    private val viewModel: EventViewModel,
    private val deferred: Deferred<Any?>
) {
    suspend fun load() {
        val liveData = viewModel.pendingState

        // wait for the result
        val result = deferred.await()

        liveData.value = result
    }
}
