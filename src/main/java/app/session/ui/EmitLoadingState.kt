/*
 * Emits the Loading state to the collector, suspending until it is taken.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<RepositoryDataState<*>>.emitLoadingState() {
    val loading = RepositoryDataState.Loading
    emit(loading)
}
