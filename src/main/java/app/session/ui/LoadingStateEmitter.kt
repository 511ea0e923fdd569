/*
 * Emits the Loading state to the collector while work is in progress.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun LoadingStateEmitter(collector: FlowCollector<RepositoryDataState<*>>) {
    collector.emit(RepositoryDataState.Loading)
}
