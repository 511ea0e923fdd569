/*
 * Wraps the given throwable in GotError and emits it to the receiving collector.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.ErrorEmitter4(error: Throwable) {
    emit(RepositoryDataState.GotError(error))
}
