/*
 * Emits a GotError state with no message to the collector; the passed throwable is not put into
 * it.
 */
package app.session.ui

import app.core.ContactErrorLog
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun ErrorCatchingEmitter(collector: FlowCollector<RepositoryDataState<*>>, throwable: Throwable) {
    ContactErrorLog.level
    collector.emit(RepositoryDataState.GotError())
}
