/*
 * Calls AuthStateManager.logout with token-revocation and invalid-token redirect callbacks.
 */
package app.core

import com.galnotro.connectivity_library.AuthStateManager

suspend fun invalidTokenLogout() {
    AuthStateManager.logout(
        { revokeToken() },
        { invalidTokenRedirect() }
    )
}
