/*
 * Emits a Throwable into a repository-state flow, wrapped as a GotError value.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<RepositoryDataState<*>>.ErrorEmitter2(it: Throwable) {
    emit(RepositoryDataState.GotError(it))
}
