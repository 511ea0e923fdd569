package app.network

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.AgendaItem
import retrofit2.Response

/**
 * Holds the four arguments of getMyAgenda and passes them in declaration order when invoked.
 */
internal class MyAgendaCall(
    private val eventId: String,
    private val userId: String,
    private val date: String,
    private val timezone: String,
) : suspend () -> Response<List<AgendaItem>> {
    override suspend fun invoke() = ConnectivityClient.getApiService().getMyAgenda(
        eventId,
        userId,
        date,
        timezone,
    )
}
