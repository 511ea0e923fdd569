package app.session.ui

import android.content.Intent
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import app.core.EventDefaults
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Session detail: from the app's start, a session's route shows its date, time, room, speakers and description (the screen shows no title line). */
@RunWith(RobolectricTestRunner::class)
class SessionDetailScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun sessionRouteShowsItsDetail() {
        SignedIn.asUser()
        EventDefaults.id = "a0E5g000001GfsAAE"
        EventDefaults.timezone = "Europe/Zurich"
        val intro = Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        compose.waitUntil(10_000) { shadowOf(intro.get()).peekNextStartedActivity() != null }
        val next = shadowOf(intro.get()).nextStartedActivity
        intro.pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()

        compose.runOnIdle { main.navController.navigate("session/a0S5g00000Ses2AAE") }
        // Its date and time in the event's zone, and its room.
        waitForText("Salle Léman")
        compose.onNodeWithText("19 Jan 2027").performScrollTo()
        compose.onNodeWithText("09:00 (GMT+1)").performScrollTo()
        // Its speakers, loaded from the stand-in's members, and its description.
        waitForText("Jonas Lindqvist")
        compose.onNodeWithText("Jonas Lindqvist", substring = true).performScrollTo()
        compose.onNodeWithText("Who pays for the transmission lines that a renewable system needs?").performScrollTo()
    }
}
