/*
 * Asks the API service to revoke the current token, suspending meanwhile.
 */
package app.core

import com.galnotro.connectivity_library.ConnectivityClient

suspend fun revokeToken() {
    ConnectivityClient.getApiService().revokeCurrentToken()
}
