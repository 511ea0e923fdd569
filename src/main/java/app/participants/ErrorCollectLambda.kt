/*
 * Used as a catch action for a flow of member lists: an upstream exception becomes one GotError
 * emission carrying the throwable and its message, which may be null.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns an exception of the upstream flow into a [RepositoryDataState.GotError].
 */
class ErrorCollectLambda :
    suspend (FlowCollector<RepositoryDataState<List<Member>>>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<RepositoryDataState<List<Member>>>,
        error: Throwable,
    ) {
        // Emitting into the same collector lets downstream code see the failure as a state instead
        // of an exception.
        collector.emit(RepositoryDataState.GotError(error, error.message))
    }
}
