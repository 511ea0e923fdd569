/*
 * Runs as a coroutine body that gives AuthStateManager.logout a step that revokes the token and a
 * step that opens the intro screen; logout decides when each runs.
 */
package app.core

import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.App
import kotlinx.coroutines.CoroutineScope

class LogoutToIntroCoroutine(
    private val app: App,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        AuthStateManager.logout(
            RevokeTokenStep(),
            IntroLauncher(app),
        )
    }
}
