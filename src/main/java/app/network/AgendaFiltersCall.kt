/*
 * Wraps one getAgendaFilters request on ConnectivityClient's API service as a suspend call,
 * passing event, timezone and user IDs in that order.
 */
package app.network

import com.galnotro.connectivity_library.ConnectivityClient

internal class AgendaFiltersCall(
    private val eventId: String,
    private val timezone: String,
    private val userId: String,
) {
    suspend operator fun invoke() = ConnectivityClient.getApiService().getAgendaFilters(
        eventId,
        timezone,
        userId,
    )
}
