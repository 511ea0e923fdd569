/*
 * Wraps a throwable in RepositoryDataState.GotError and emits it to this collector.
 */
package search

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RepositoryDataState<*>>.emitGotError(throwable: Throwable) {
    emit(RepositoryDataState.GotError(throwable))
}
