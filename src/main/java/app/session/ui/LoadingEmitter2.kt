/*
 * Emits RepositoryDataState.Loading to the flow collector this function extends.
 */
package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<RepositoryDataState<*>>.LoadingEmitter2() {
    emit(RepositoryDataState.Loading)
}
