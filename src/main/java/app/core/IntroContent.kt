/*
 * Renders the intro screen as a composable: mode 0 draws it directly, and any other mode wraps it
 * in EventsTheme.
 */
package app.core

import androidx.compose.runtime.Composable
import com.galnotro.forumevents.IntroActivity

class IntroContent(private val mode: Int, private val activity: IntroActivity) {
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> activity.renderIntroScreen()
            else -> EventsTheme {
                activity.renderIntroScreen()
            }
        }
    }
}
