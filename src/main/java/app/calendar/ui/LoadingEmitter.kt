/*
 * Emits RepositoryDataState.Loading into a collector, used as a flow's first value through
 * onStart.
 */
package app.calendar.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class LoadingEmitter {

    suspend operator fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        collector.emit(RepositoryDataState.Loading)
    }
}
