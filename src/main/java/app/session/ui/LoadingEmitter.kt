/*
 * Emits the Loading state into the given collector, suspending like any emit call.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun LoadingEmitter(
    kind: FlowCollector<RepositoryDataState<Any?>>
) {
    kind.emit(RepositoryDataState.Loading)
}
