package app.chat3

import app.api.CreateSendbirdUsersAction
import com.google.android.gms.internal.measurement.l3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FetchListSuspend(
    private val repository: ChatViewModel,
    private val ids: List<String>
) : suspend (CoroutineScope) -> Unit {
    /**
     * Results pass to the bridge in mode 0. With no catch stage, upstream errors reach the caller.
     */
    override suspend fun invoke(scope: CoroutineScope) = (l3_2.U(CreateSendbirdUsersAction(ids, null)) as Flow<Any?>)
        .let { flow ->
            val bridge = SuspendLambdaBridge(repository, ids, 0)
            flow.collect(bridge)
        }
}
