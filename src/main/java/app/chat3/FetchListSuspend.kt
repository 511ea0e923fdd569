/*
 * Runs the same user-creation flow for the stored ids as a suspend block, but passes each emission
 * to ProvisionStateCollector in mode 0.
 */
package app.chat3

import app.api.apiCallFlow
import app.api.createSendbirdUsersAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FetchListSuspend(
    private val viewModel: ChatViewModel,
    private val ids: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = (apiCallFlow { createSendbirdUsersAction(ids) } as Flow<Any?>)
        .let { flow ->
            val bridge = ProvisionStateCollector(viewModel, ids, 0)
            flow.collect(bridge)
        }
}
