/*
 * Wraps a caught Throwable in RepositoryDataState.GotError and emits it to the captured collector
 * whenever invoked from a coroutine.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

internal class EmitErrorLambda(private val collector: FlowCollector<RepositoryDataState<*>>, private val error: Throwable
) {
    suspend operator fun invoke() {
        collector.emit(RepositoryDataState.GotError(this.error))
    }
}
