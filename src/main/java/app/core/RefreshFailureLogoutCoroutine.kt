package app.core

import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.App
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that index 0 of ConnectivityCheckLambda runs inside runBlocking.
 */
class AuthRefreshCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AuthStateManager.logout(ApiInterfaceFetcher(), IntroLauncher(App.instance))
    }
}
