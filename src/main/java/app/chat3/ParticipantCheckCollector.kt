/*
 * A flow catch handler whose response depends on kind: 0 logs the error with Timber, 1 emits a new
 * Version, and any other value emits an empty list.
 */
package app.chat3

import timber.log.Timber
import com.galnotro.models_library.Version
import kotlinx.coroutines.flow.FlowCollector

class ParticipantCheckCollector(
    private val kind: Int
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when (kind) {
            0 -> Timber.d("Error checking if participant is part of event:\n $error")
            1 -> collector.emit(Version())
            else -> collector.emit(emptyList<Any?>())
        }
    }
}
