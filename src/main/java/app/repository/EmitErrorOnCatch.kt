/*
 * Wraps the received Throwable in RepositoryDataState.GotError and emits it, so flow errors reach
 * collectors as states.
 */
package app.repository

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal val EmitErrorOnCatch: suspend (FlowCollector<RepositoryDataState<*>>, Throwable) -> Unit =
    { collector, error -> collector.emit(RepositoryDataState.GotError(error)) }
