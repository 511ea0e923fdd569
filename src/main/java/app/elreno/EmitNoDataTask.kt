/*
 * Emits the NoDataAvailable state as one suspending step that returns once the collector's emit
 * returns.
 */
package app.elreno

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/** Emits RepositoryDataState.NoDataAvailable to the collector. */
class EmitNoDataTask {
    suspend operator fun invoke(collector: FlowCollector<RepositoryDataState<*>?>) = collector.emit(RepositoryDataState.NoDataAvailable)
}
