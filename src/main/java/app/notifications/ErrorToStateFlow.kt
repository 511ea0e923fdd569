package app.notifications

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an upstream failure into an emitted state, so collectors get GotError instead of an
 * exception.
 */
class ErrorToStateFlow : suspend (FlowCollector<RepositoryDataState>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<RepositoryDataState>, p2: Throwable) {
        // The message can be null.
        p1.emit(RepositoryDataState.GotError(p2, p2.message))
    }
}
