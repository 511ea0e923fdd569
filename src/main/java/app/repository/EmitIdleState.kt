/*
 * Emits RepositoryDataState.Idle once to the collector it receives, carrying no data or error.
 */
package app.repository

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal val EmitIdleState: suspend (FlowCollector<RepositoryDataState<*>>) -> Unit =
    { collector -> collector.emit(RepositoryDataState.Idle) }
