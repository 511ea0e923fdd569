/*
 * Wraps a caught Throwable in a GotError state and emits it to the collector passed with it.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/** Emits a caught error downstream as a [RepositoryDataState.GotError]. */
internal class EmitErrorState : suspend (FlowCollector<RepositoryDataState<*>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>, e: Throwable) {
        // Any exception thrown downstream by emit propagates out of invoke.
        collector.emit(RepositoryDataState.GotError(e))
    }
}
