/*
 * Maps a flow failure to a repository data state: a coroutine timeout becomes NoDataAvailable, and
 * any other throwable becomes GotError carrying that cause.
 */
package app.calendar.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<RepositoryDataState<*>>.ErrorStateMapperLambda(cause: Throwable) {
    if (cause is TimeoutCancellationException)
        emit(RepositoryDataState.NoDataAvailable)
    else
        emit(RepositoryDataState.GotError(cause))
}
