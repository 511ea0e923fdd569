/*
 * Builds the repository flow for one event details request, chosen by requestType and based on the
 * view model's eventId. Type 0 is the exception: it loads the event whose id is passed in.
 */
package app.events.screens

import com.galnotro.connectivity_library.utils.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class RepositoryRequestLambda(
    private val viewModel: EventDetailsViewModel,
    private val requestType: Int,
) : (Any?) -> Flow<*> {

    private fun request(): Flow<*> {
        // Types 1 to 3 return the bare repository flow. Any other value, such as 4 or -1, fetches
        // statistics, emits Loading first and runs NoOpCoroutine(3, null) on completion.
        return when (requestType) {
            1 -> Repository.simpleRepositoryFlow { fetchRegistrationAction(viewModel.eventId) }
            2 -> Repository.simpleRepositoryFlow { fetchCochairs(viewModel.eventId) }
            3 -> Repository.simpleRepositoryFlow { fetchRegistrations(viewModel.eventId) }
            else -> Repository.simpleRepositoryFlow { fetchEventStatistics(viewModel.eventId) }
                .onStart(LoadingEmitter())
                .onCompletion(NoOpCoroutine(3, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
        }
    }

    // type 0 receives the id to load, the other types are triggered with Unit
    override fun invoke(input: Any?): Flow<*> {
        return when (requestType) {
            // input must be a String here, otherwise the cast throws ClassCastException.
            0 -> Repository.simpleRepositoryFlow(GetEventCall(input as String))
                .onStart(LoadingEmitter())
                .onCompletion(NoOpCoroutine(3, null) as suspend FlowCollector<Any?>.(Throwable?) -> Unit)
            else -> request()
        }
    }
}
