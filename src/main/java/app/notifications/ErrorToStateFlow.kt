/*
 * Turns a flow error into a GotError state emitted on the same collector, fit for use as a catch
 * handler.
 */
package app.notifications

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Notification
import kotlinx.coroutines.flow.FlowCollector

class ErrorToStateFlow : suspend (FlowCollector<RepositoryDataState<List<Notification>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<List<Notification>>>, error: Throwable) {
        // The message is null when the throwable carries none.
        collector.emit(RepositoryDataState.GotError(error, error.message))
    }
}
