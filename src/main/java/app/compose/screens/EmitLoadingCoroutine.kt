package app.compose.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/** Emits the loading state before the flow starts. */
class EmitLoadingCoroutine<T> : suspend (FlowCollector<RepositoryDataState<T>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<T>>) {
        // With onStart, collectors get Loading before any value from upstream.
        collector.emit(RepositoryDataState.Loading)
    }
}
