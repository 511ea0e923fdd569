package app.network

import com.galnotro.connectivity_library.ConnectivityClient

/**
 * Holds four strings and passes them to getMyAgenda in declaration order when invoked.
 */
internal class ApiCallWithFourArgsTask(
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
    private val fourthValue: String,
) {
    suspend operator fun invoke() = ConnectivityClient.getApiService().getMyAgenda(
        firstValue,
        secondValue,
        thirdValue,
        fourthValue,
    )
}
