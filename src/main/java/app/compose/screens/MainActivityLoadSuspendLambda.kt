/*
 * Wraps an activity and a deep-link destination as a suspend function of a coroutine scope. When
 * run, it hands the destination to the activity's handleNavigationEvent.
 */
package app.compose.screens

import app.core.DeepLinkDestination
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityLoadSuspendLambda(
    private val mainActivity: MainActivity,
    private val event: DeepLinkDestination
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        mainActivity.handleNavigationEvent(event)
    }
}
