package app.core

import com.galnotro.connectivity_library.AuthStateManager
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend body that index 0 of ConnectivityCheckLambda runs inside runBlocking.
 */
class AuthRefreshCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AuthStateManager.logout(FirstLogoutStep(), SecondLogoutStep())
    }
}
