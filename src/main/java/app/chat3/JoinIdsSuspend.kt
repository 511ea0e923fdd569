package app.chat3

import app.api.GetUsersAction
import com.google.android.gms.internal.measurement.l3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class JoinIdsSuspend(
    private val repository: ChatViewModel,
    private val ids: List<String>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The ids go as one comma-joined string, e.g. [a, b] becomes "a,b". Duplicates are kept.
     */
    override suspend fun invoke(scope: CoroutineScope) = (l3_2.U(GetUsersAction(ids.joinToString(","), null)) as Flow<Any?>)
        .let {
            val errorHandler = ErrorHandlerCoroutine(repository, null, 1)
            val flow = it.catch(errorHandler)
            flow.collect(EventCollector(repository, 2))
        }
}
