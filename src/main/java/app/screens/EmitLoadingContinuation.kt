package app.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [RepositoryDataState.Loading] state before the source flow starts.
 */
suspend fun emitLoading(collector: FlowCollector<RepositoryDataState.Loading>) {
    // Called from onStart, so collectors get Loading before any repository value.
    collector.emit(RepositoryDataState.Loading)
}
