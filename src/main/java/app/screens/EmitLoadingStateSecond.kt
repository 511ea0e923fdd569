package app.screens

import app.flowtypes.FlowCollector
import com.galnotro.connectivity_library.utils.RepositoryDataState

internal class EmitLoadingStateSecond {
    /**
     * Emits exactly one Loading state and then returns.
     */
    suspend operator fun invoke(collector: FlowCollector<RepositoryDataState>) {
        collector.emit(RepositoryDataState.Loading)
    }
}
