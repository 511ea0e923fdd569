/*
 * Fetches users for the comma-joined ids while tracking requests in the view model's shared
 * requestCounter. Upstream errors go to ErrorHandlerCoroutine in mode 2, ErrorRecoveryCoroutine in
 * mode 0 runs on completion, and results go to EventCollector in mode 3.
 */
package app.chat3

import app.api.apiCallFlow
import app.api.getUsersAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

class SetLoadingJoinSuspend(
    private val viewModel: ChatViewModel,
    private val ids: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // isLoading is true whenever the counter is positive after incrementing, so going from 0
        // to 1, or from 1 to 2, both give true.
        viewModel.isLoading.setValue(viewModel.requestCounter.incrementAndGet() > 0)
        (apiCallFlow { getUsersAction(ids.joinToString(",")) } as Flow<Any?>)
            .let {
                val errorHandler = ErrorHandlerCoroutine(viewModel, null, 2)
                // onCompletion sits after catch, so it also runs when the flow ends after catch
                // has handled an upstream error.
                val flow = it.catch(errorHandler as suspend FlowCollector<Any?>.(Throwable) -> Unit)
                // a further flow stage driven by the view model's recovery step
                flow.onCompletion(ErrorRecoveryCoroutine(viewModel, null, 0) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
                    .collect(EventCollector(viewModel, 3))
            }
    }
}
