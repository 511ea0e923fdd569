/*
 * Runs a logout through AuthStateManager. It hands over a token-revoking step and a step that
 * restarts startup and auth routing for the given activity.
 */
package app.core

import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.AuthActivity
import kotlinx.coroutines.CoroutineScope

class AuthLogoutStep(private val activity: AuthActivity) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {

        AuthStateManager.logout(
            ApiCallStep(),
            AuthStartStep(activity)
        )

    }


}
