/*
 * Flow error handler that turns a TimeoutCancellationException into a NoDataAvailable emission;
 * any other throwable is dropped, neither emitted nor rethrown.
 */
package app.calendar.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

class TimeoutErrorHandler {

    suspend operator fun invoke(
        collector: FlowCollector<RepositoryDataState<*>>,
        exception: Throwable
    ) {
        if (exception is TimeoutCancellationException) {
            collector.emit(RepositoryDataState.NoDataAvailable)
        }
    }
}
