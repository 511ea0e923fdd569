/*
 * Wraps a throwable in RepositoryDataState.GotError and emits it to the given collector,
 * suspending during emission.
 */
package app.elreno

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class GotErrorCollector {

    suspend operator fun invoke(collector: FlowCollector<RepositoryDataState<*>>, error: Throwable){
        collector.emit(RepositoryDataState.GotError(error))
    }
}
