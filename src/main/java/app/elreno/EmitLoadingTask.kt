/*
 * Emits the Loading state as one suspending step that returns once the collector's emit returns.
 */
package app.elreno

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/** Emits RepositoryDataState.Loading to the collector. */
class EmitLoadingTask {
    suspend operator fun invoke(collector: FlowCollector<RepositoryDataState<*>?>) = collector.emit(RepositoryDataState.Loading)
}
