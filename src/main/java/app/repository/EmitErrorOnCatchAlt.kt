/*
 * Same as EmitErrorOnCatch: the received Throwable is wrapped in GotError and emitted to the
 * collector.
 */
package app.repository

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal val EmitErrorOnCatchAlt: suspend (FlowCollector<RepositoryDataState<*>>, Throwable) -> Unit =
    { collector, error -> collector.emit(RepositoryDataState.GotError(error)) }
