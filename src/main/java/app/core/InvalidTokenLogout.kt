package app.core

import com.galnotro.connectivity_library.AuthStateManager

suspend fun authStateCheck() {
    // Token revocation and the invalid-token redirect are passed as the two callbacks.
    AuthStateManager.logout(
        { connectivityCheck() },
        { invalidTokenRedirect() }
    )
}
