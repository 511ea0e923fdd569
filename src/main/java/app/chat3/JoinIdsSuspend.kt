/*
 * Fetches users whose ids are joined into one comma-separated string, for example "a,b", and sends
 * each result to EventCollector in mode 2.
 */
package app.chat3

import app.api.apiCallFlow
import app.api.getUsersAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

class JoinIdsSuspend(
    private val viewModel: ChatViewModel,
    private val ids: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (apiCallFlow { getUsersAction(ids.joinToString(",")) } as Flow<Any?>)
        .let {
            val errorHandler = ErrorHandlerCoroutine(viewModel, null, 1)
            // catch only sees errors raised upstream, so an exception thrown inside EventCollector
            // does not reach this handler.
            val flow = it.catch(errorHandler as suspend FlowCollector<Any?>.(Throwable) -> Unit)
            flow.collect(EventCollector(viewModel, 2))
        }
}
