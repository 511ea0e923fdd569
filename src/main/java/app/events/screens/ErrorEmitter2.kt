/*
 * Emits a failure to a flow collector as a GotError state that wraps the exception.
 */
package app.events.screens

private suspend fun emitError(emitter: kotlinx.coroutines.flow.FlowCollector<com.galnotro.connectivity_library.utils.RepositoryDataState<*>>, ex: Throwable): Unit {
    emitter.emit(com.galnotro.connectivity_library.utils.RepositoryDataState.GotError(ex))
}
