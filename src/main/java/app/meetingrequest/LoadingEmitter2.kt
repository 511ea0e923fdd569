package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

// Emits the loading state into the collector.
internal class LoadingEmitter2 : suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Emits exactly one Loading value and then returns.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(RepositoryDataState.Loading)
    }
}
