/*
 * Emits the Loading state into any repository-state flow collector, and does nothing else.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.EmitLoadingState2(){
    return emit(RepositoryDataState.Loading)
}
