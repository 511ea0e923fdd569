/*
 * Emits one RepositoryDataState.HaveData wrapping false into the collector and then returns.
 */
package app.compose.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun EmitHaveDataSuspendLambda(collector: FlowCollector<RepositoryDataState<Boolean>>) {
    collector.emit(RepositoryDataState.HaveData(false))
}
