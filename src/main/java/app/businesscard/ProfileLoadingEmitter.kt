/*
 * Emits Loading; BackgroundFlowFactory calls it from onStart so the profile-update flow starts
 * with Loading.
 */
package app.businesscard

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<RepositoryDataState<T>>.profileLoadingEmitter() {
    emit(RepositoryDataState.Loading)
}
