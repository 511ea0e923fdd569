/*
 * Runs a recipient search for the stored text. Each result goes to EventCollector in mode 4, and
 * upstream errors go to ErrorHandlerCoroutine in mode 3.
 */
package app.chat3

import app.api.LoadingState
import app.api.apiCallFlow
import app.api.searchRecipientsAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class RefreshSuspend(
    private val viewModel: ChatViewModel,
    private val searchText: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is set before the call so that observers see loading at once, before the flow
        // emits anything.
        viewModel.recipientSearchFlow.value = LoadingState.INSTANCE
        (apiCallFlow { searchRecipientsAction(searchText) } as Flow<Any?>).let {
            val errorHandler = ErrorHandlerCoroutine(viewModel, null, 3)
            val flow = it.catch(errorHandler as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            flow.collect(EventCollector(viewModel, 4))
        }
    }
}
