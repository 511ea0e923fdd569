/*
 * Sends one RepositoryDataState.Loading to the collector and returns, with the same body as
 * EmitLoadingStateFlow.
 */
package app.screens

import kotlinx.coroutines.flow.FlowCollector
import com.galnotro.connectivity_library.utils.RepositoryDataState

internal class EmitLoadingStateSecond {
    suspend operator fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        collector.emit(RepositoryDataState.Loading)
    }
}
