/*
 * Turns a search term into a flow of repository states. Index 0 fetches the event whose id is the
 * term; any other index collects results through SearchRequestCollector.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers

class SearchLambda(
    private val viewModel: EventViewModel,
    private val fetcherIndex: Int,
) : (String) -> Flow<*> {

    override fun invoke(searchTerm: String): Flow<*> {
        // In the second branch onStart follows onCompletion in the chain, but Loading is still
        // emitted first. flowOn then moves the collector and both hooks onto the IO dispatcher.
        return when (fetcherIndex) {
            0 -> Repository.simpleRepositoryFlow(GetEventCall(searchTerm))
                .onStart(LoadingEmitter())
            else -> flow<RepositoryDataState<Any?>>(SearchRequestCollector(searchTerm))
                .onCompletion(NoOpCoroutine(3, null) as suspend FlowCollector<RepositoryDataState<Any?>>.(Throwable?) -> Unit)
                .onStart(LoadingEmitter<Any?>())
                .flowOn(Dispatchers.IO)
        }
    }
}
