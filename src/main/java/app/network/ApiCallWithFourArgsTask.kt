package app.network

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.AgendaItem
import retrofit2.Response

/**
 * Holds four strings and passes them to getMyAgenda in declaration order when invoked.
 */
internal class ApiCallWithFourArgsTask(
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
    private val fourthValue: String,
) : suspend () -> Response<List<AgendaItem>> {
    override suspend fun invoke() = ConnectivityClient.getApiService().getMyAgenda(
        firstValue,
        secondValue,
        thirdValue,
        fourthValue,
    )
}
