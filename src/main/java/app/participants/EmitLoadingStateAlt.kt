/*
 * Emits the Loading repository state; its body matches emitLoadingState.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.emitLoadingStateAlt() {
    emit(RepositoryDataState.Loading)
}
