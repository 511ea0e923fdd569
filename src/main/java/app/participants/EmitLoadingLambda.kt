/*
 * Emits RepositoryDataState.Loading to the captured collector on each invocation, suspending until
 * the collector's emit returns.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal class EmitLoadingLambda(private val collector: FlowCollector<RepositoryDataState<*>>
) {
    suspend operator fun invoke() {
        collector.emit(RepositoryDataState.Loading)
    }
}
