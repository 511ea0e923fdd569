package app.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.core.HasData
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The deep link's event id becomes the pending event id only when it differs from the current
 * event's id; otherwise the deep link is dispatched as a navigation event.
 */
class FollowDeepLinkCoroutine(
    private val state: State<Any?>,
    private val pendingEventId: MutableState<String?>,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val destination = IntroActivity.deepLinkDestination
        if (destination != null) {
            var updated = false
            val targetId = destination.eventId
            if (targetId != null) {
                // A state value that is not HasData gives null here, so any non-null label counts
                // as different.
                val current = (state.value as? HasData)?.eventPrefs?.id
                val resolved = targetId.takeIf { it != current }
                if (resolved != null) {
                    pendingEventId.value = resolved
                    updated = true
                }
            }
            // Reached when the label is null or equals the current iD.
            if (!updated) {
                activity.handleNavigationEvent(destination)
            }
        }
    }
}
