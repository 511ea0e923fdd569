package app.session.ui

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits GotError holding the given throwable, suspending until the collector takes it.
 */
suspend fun FlowCollector<RepositoryDataState<*>>.ErrorEmitterSecond(error: Throwable) {
    emit(RepositoryDataState.GotError(error))
}
