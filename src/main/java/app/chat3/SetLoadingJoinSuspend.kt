package app.chat3

import app.api.GetUsersAction
import com.google.android.gms.internal.measurement.l3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import up.s_2

class SetLoadingJoinSuspend(
    private val repository: ChatViewModel,
    private val ids: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The shared counter is only incremented here. Loading is true whenever the new count is
        // positive, e.g. going from 0 to 1.
        repository.loadingFlow.setValue(repository.requestCounter.incrementAndGet() > 0)
        (l3_2.U(GetUsersAction(ids.joinToString(","), null)) as Flow<Any?>)
            .let {
                // Kind 2 selects the handling for this request's errors.
                val errorHandler = ErrorHandlerCoroutine(repository, null, 2)
                val flow = it.catch(errorHandler)
                // a further flow stage driven by the view model's recovery step
                s_2(flow, ErrorRecoveryCoroutine(repository, null, 0))
                    .collect(EventCollector(repository, 3))
            }
    }
}
