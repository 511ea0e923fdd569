/*
 * Fetches the API service from ConnectivityClient and asks it to revoke the current token.
 */
package app.core

import com.galnotro.connectivity_library.ConnectivityClient

class ApiCallStep : suspend () -> Unit {
    override suspend operator fun invoke() {
        val api = ConnectivityClient.getApiService()
        api.revokeCurrentToken()
    }
}
