package app.core

import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.App
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that index 0 of ConnectivityLambda runs inside runBlocking.
 */
class RefreshFailureLogoutCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AuthStateManager.logout(RevokeTokenStep(), IntroLauncher(App.instance))
    }
}
