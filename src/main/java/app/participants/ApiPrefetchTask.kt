/*
 * Revokes the current API token through the connectivity client's service.
 */
package app.participants

import com.galnotro.connectivity_library.ConnectivityClient

class ApiPrefetchTask {

    suspend fun run() {
        ConnectivityClient.getApiService().revokeCurrentToken()
    }
}
