package app.chat3

import app.api.LoadingState
import app.api.SearchRecipientsAction
import com.google.android.gms.internal.measurement.l3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class RefreshSuspend(
    private val repository: ChatViewModel,
    private val key: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // LoadingState is set before the search starts, so observers see it before any result is
        // collected.
        repository.searchQueryFlow.setValue(LoadingState)
        (l3_2.U(SearchRecipientsAction(key, null)) as Flow<Any?>).let {
            // Kind 3 selects the handling for search errors.
            val errorHandler = ErrorHandlerCoroutine(repository, null, 3)
            val flow = it.catch(errorHandler)
            flow.collect(EventCollector(repository, 4))
        }
    }
}
