/*
 * Private extension that emits the Loading state into a collector of repository data states.
 */
package app.calendar.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<RepositoryDataState<*>>.EmitLoadingLambda() {
    emit(RepositoryDataState.Loading)
}
