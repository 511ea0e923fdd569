/*
 * Emits the Loading repository state to the collector; MasqueradeFlowFactory calls it from
 * onStart.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.emitLoadingState() {
    emit(RepositoryDataState.Loading)
}
