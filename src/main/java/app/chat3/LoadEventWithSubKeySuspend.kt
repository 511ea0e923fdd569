/*
 * Checks whether a participant belongs to an event and sends the result to EventCollector in mode
 * 1. Upstream errors go to ErrorHandlerCoroutine in mode 0.
 */
package app.chat3

import app.api.apiCallFlow
import app.api.getEventParticipantAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class LoadEventWithSubKeySuspend(
    private val viewModel: ChatViewModel,
    private val eventId: String,
    private val participantId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is reset before the request starts, so a true left over from an earlier check
        // is not shown while this one runs.
        viewModel.isPartOfEvent.value = false
        (apiCallFlow { getEventParticipantAction(eventId, participantId) } as Flow<Any?>).let {
            val errorHandler = ErrorHandlerCoroutine(viewModel, null, 0)
            val flow = it.catch(errorHandler as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            flow.collect(EventCollector(viewModel, 1))
        }
    }
}
