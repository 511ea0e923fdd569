/*
 * Emits a failure into a repository-state flow by wrapping the given throwable in a GotError
 * state.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.EmitErrorState2(exception: Throwable){
    emit(RepositoryDataState.GotError(exception))
}
