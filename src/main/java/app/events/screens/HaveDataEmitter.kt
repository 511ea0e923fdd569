/*
 * Emits HaveData wrapping the Boolean fixed at construction into whichever collector invokes it,
 * so each call emits the same value.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class HaveDataEmitter(
    private val hasData: Boolean,
    ) : suspend (FlowCollector<RepositoryDataState<Boolean>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<Boolean>>) {
        collector.emit(RepositoryDataState.HaveData(hasData))
    }
}
