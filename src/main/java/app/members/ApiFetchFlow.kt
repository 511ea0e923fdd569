package app.members

import com.galnotro.connectivity_library.ConnectivityClient
import kotlinx.coroutines.flow.flow

/**
 * Flow that emits the single result of `addFlag(consentId, usePreviousValue)`.
 */
internal fun apiFetchFlow(
    consentId: String,
    usePreviousValue: Boolean
) = flow {
    // This is a cold flow, so addFlag runs again on every collection, in the collector's context.
    emit(
        ConnectivityClient.apiService.addFlag(
            consentId,
            usePreviousValue
        )
    )
}
