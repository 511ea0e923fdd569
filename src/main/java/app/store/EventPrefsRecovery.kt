/*
 * Turns I/O failures while reading event preferences into a default EventPrefs value and rethrows
 * any other error. catchWithRecovery attaches that recovery to a flow, and combineStates pairs the
 * data of two repository states as nullable Booleans.
 */
package app.store

import app.core.EventPrefs
import com.galnotro.connectivity_library.utils.RepositoryDataState
import timber.log.Timber
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import app.participants.BooleanPair

suspend fun FlowCollector<EventPrefs>.recoverEventPrefs(cause: Throwable) {
    // Only IOException is recovered; the flow then completes with the default instance instead of
    // failing.
    if (cause is IOException) {
        Timber.d(cause, "Error reading event preferences.")
        emit(EventPrefs.getDefaultInstance())
    } else {
        throw cause
    }
}

/** [data] with recoverEventPrefs as its catch block, for Java, which cannot call Flow.catch by name. */
fun catchWithRecovery(data: Flow<EventPrefs>): Flow<EventPrefs> = data.catch { recoverEventPrefs(it) }

/**
 * A state with null data gives null in its slot, while non-null data that is not a Boolean throws
 * ClassCastException.
 */
fun combineStates(
    first: RepositoryDataState<*>,
    second: RepositoryDataState<*>,
): BooleanPair = BooleanPair(first.getData() as Boolean?, second.getData() as Boolean?)
