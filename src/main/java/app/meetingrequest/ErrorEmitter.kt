/*
 * Suspending error handler that wraps the caught Throwable in RepositoryDataState.GotError and
 * emits it to the given collector, so failures reach collectors as data.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal class ErrorEmitter : suspend (FlowCollector<RepositoryDataState<out Any?>?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<out Any?>?>, error: Throwable) {
        collector.emit(RepositoryDataState.GotError(error))
    }
}
