package app.core

import com.galnotro.connectivity_library.ApiInterface
import com.galnotro.connectivity_library.ConnectivityClient

/**
 * Handed to AuthStateManager.logout as the token-revocation step; it holds no state.
 */
class RevokeTokenStep : suspend () -> Unit {

    /**
     * Revokes the current token through the [ApiInterface] of [ConnectivityClient].
     */
    override suspend fun invoke() {
        ConnectivityClient.apiService.revokeCurrentToken()
    }
}
