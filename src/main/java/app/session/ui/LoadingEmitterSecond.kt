package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits Loading, suspending until the receiving collector accepts the value.
 */
suspend fun FlowCollector<RepositoryDataState<*>>.LoadingEmitterSecond() {
    emit(RepositoryDataState.Loading)
}
