package app.meetingrequest

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

/** Emits the loading state into the collector it is given. */
class LoadingEmitSuspend : suspend (FlowCollector<RepositoryDataState<*>>) -> Unit {
    /**
     * One value is emitted and the function returns. It suspends for as long as the collector's
     * emit does.
     */
    override suspend fun invoke(collector: FlowCollector<RepositoryDataState<*>>) {
        val loading = RepositoryDataState.Loading
        collector.emit(loading)
    }
}
