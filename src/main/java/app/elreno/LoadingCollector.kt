/*
 * Emits RepositoryDataState.Loading to the given collector, suspending until the emit returns.
 */
package app.elreno

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector {

    suspend operator fun invoke(collector: FlowCollector<RepositoryDataState<*>>){
        collector.emit(RepositoryDataState.Loading)
    }
}
