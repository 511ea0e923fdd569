package app.notifications

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Notification
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an upstream failure into an emitted state, so collectors get GotError instead of an
 * exception.
 */
class ErrorToStateFlow : suspend (FlowCollector<RepositoryDataState<List<Notification>>>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<RepositoryDataState<List<Notification>>>, p2: Throwable) {
        // The message can be null.
        p1.emit(RepositoryDataState.GotError(p2, p2.message))
    }
}
