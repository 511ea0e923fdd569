package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.Event
import retrofit2.Response

/**
 * urlSuffix (the event id) goes to getEvent unchanged, and the response is returned as it comes.
 */
class ApiCallCoroutine(
    private val urlSuffix: String,
) : suspend () -> Response<Event> {

    override suspend fun invoke(): Response<Event> {
        return ConnectivityClient.apiService.getEvent(urlSuffix)
    }
}
