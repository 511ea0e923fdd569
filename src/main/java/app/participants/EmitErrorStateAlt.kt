/*
 * Emits a GotError state that wraps the given throwable; its body matches emitErrorState.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.emitErrorStateAlt(error: Throwable) {
    emit(RepositoryDataState.GotError(error))
}
