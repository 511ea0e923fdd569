package app.compose.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.core.HasData
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The label replaces the title only when it differs from the current event's id; otherwise the
 * deep link is dispatched as a navigation event.
 */
class TitleSyncCoroutine(
    private val state: State<Any?>,
    private val title: MutableState<String?>,
    private val activity: MainActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val nav = IntroActivity.deepLinkDestination
        if (nav != null) {
            var updated = false
            val targetId = nav.eventId
            if (targetId != null) {
                // A state value that is not HasData gives null here, so any non-null label counts
                // as different.
                val current = (state.value as? HasData)?.eventPrefs?.id
                val resolved = targetId.takeIf { it != current }
                if (resolved != null) {
                    title.value = resolved
                    updated = true
                }
            }
            // Reached when the label is null or equals the current iD.
            if (!updated) {
                activity.handleNavigationEvent(nav)
            }
        }
    }
}
