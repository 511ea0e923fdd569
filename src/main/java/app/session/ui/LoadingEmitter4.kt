package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the Loading state to the collector this is called on.
 */
suspend fun FlowCollector<RepositoryDataState<*>>.LoadingEmitter4() {
    emit(RepositoryDataState.Loading)
}
