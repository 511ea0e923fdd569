package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.Event
import retrofit2.Response

/**
 * eventId goes to getEvent unchanged, and the response is returned as it comes.
 */
class GetEventCall(
    private val eventId: String,
) : suspend () -> Response<Event> {

    override suspend fun invoke(): Response<Event> {
        return ConnectivityClient.apiService.getEvent(eventId)
    }
}
