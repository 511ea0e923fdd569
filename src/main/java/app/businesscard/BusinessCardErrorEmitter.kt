/*
 * Emits a throwable wrapped as GotError; BackgroundFlowFactory calls it from catch on the
 * backgrounds flow.
 */
package app.businesscard

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<RepositoryDataState<T>>.businessCardErrorEmitter(throwable: Throwable) {
    emit(RepositoryDataState.GotError(throwable))
}
