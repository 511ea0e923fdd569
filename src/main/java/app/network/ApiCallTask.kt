package app.network

import com.galnotro.connectivity_library.ConnectivityClient

/**
 * Forwards the three values to getAgendaFilters in constructor order, so swapping them changes the
 * request.
 */
internal class ApiCallTask(
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
) {
    suspend operator fun invoke() = ConnectivityClient.getApiService().getAgendaFilters(
        firstValue,
        secondValue,
        thirdValue,
    )
}
