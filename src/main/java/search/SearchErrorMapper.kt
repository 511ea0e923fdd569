/*
 * Emits any upstream failure as a GotError state, so collectors get a state instead of an
 * exception.
 */
package search

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.mapSearchError(cause: Throwable) {
    emit(RepositoryDataState.GotError(err = cause))
}
