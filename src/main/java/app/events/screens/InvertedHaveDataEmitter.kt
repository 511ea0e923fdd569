/*
 * On any error passed in, emits HaveData holding the negation of invert; the Throwable does not
 * affect the result, e.g. invert true emits HaveData(false).
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class InvertedHaveDataEmitter(private val invert: Boolean) :
    suspend (FlowCollector<RepositoryDataState<Boolean>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<Boolean>>, error: Throwable) {
        collector.emit(RepositoryDataState.HaveData(!invert))
    }
}
