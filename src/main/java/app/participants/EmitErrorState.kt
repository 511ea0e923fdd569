/*
 * Emits a GotError state that wraps the given throwable into the collecting flow.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.emitErrorState(error: Throwable) {
    emit(RepositoryDataState.GotError(error))
}
