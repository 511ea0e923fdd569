/*
 * Loads the session for a meeting id and sends each result to EventCollector in mode 0.
 */
package app.chat3

import app.api.apiCallFlow
import app.api.getSessionAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class LoadEventSuspend(
    private val viewModel: ChatViewModel,
    private val meetingId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (apiCallFlow { getSessionAction(meetingId) } as Flow<Any?>)
        .let { source ->
            val wrapper = source.catch(ParticipantCheckCollector(0))
            wrapper.collect(EventCollector(viewModel, 0))
        }
}
