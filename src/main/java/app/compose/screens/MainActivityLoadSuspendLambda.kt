package app.compose.screens

import app.core.OptionalPair
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Passes the event unchanged to MainActivity.handleNavigationEvent for this activity.
 */
suspend fun CoroutineScope.MainActivityLoadSuspendLambda(
    mainActivity: MainActivity,
    event: OptionalPair
) {
    MainActivity.handleNavigationEvent(mainActivity, event)
}
