/*
 * Wraps the throwable in GotError and emits it, suspending until the collector takes it.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun ErrorEmitter(
    throwable: Throwable,
    kind: FlowCollector<RepositoryDataState<Any?>>
) {
    kind.emit(
        RepositoryDataState.GotError(throwable)
    )
}
