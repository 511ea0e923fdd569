/*
 * Wraps a failure in GotError and emits it to the collector, suspending until it is taken.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.emitErrorState(
    error: Throwable,
) {
    emit(RepositoryDataState.GotError(error))
}
