/*
 * Emits Loading; BackgroundFlowFactory calls it from onStart so collectors of the backgrounds flow
 * see Loading first.
 */
package app.businesscard

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<RepositoryDataState<T>>.businessCardLoadingEmitter() {
    emit(RepositoryDataState.Loading)
}
