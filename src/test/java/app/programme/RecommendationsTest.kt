package app.programme

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.compose.screens.ProgrammeRoute
import com.galnotro.forumevents.SignedIn
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Recommendations: the programme's tab 4 shows the five recommendation sections (featured, trending,
 * newly added, content-based, collaborative) from the forum API, and a section's "View all" opens the
 * sheet of its sessions.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendationsTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun recommendationsTabShowsTheFiveSections() {
        val main = SignedIn.startMain(compose)
        compose.runOnIdle { main.navController.navigate(ProgrammeRoute(null, 4 as Int?).path) }
        // Featured: the event's sessions marked featured, the earliest first.
        waitForText("Featured sessions")
        waitForText("Opening Plenary: Cooperation in a Fragmented World")
        waitForText("Trending sessions")
        waitForText("Newly added sessions")
        // Content-based: the user's insight topics (energy transition, climate finance) outside their agenda.
        waitForText("Sessions matching my profile")
        // Collaborative: what people who chose the same sessions chose, here only the battery workshop
        // (third or later in the other rows, out of view).
        waitForText("Sessions with people with similar interests")
        waitForText("Workshop: Battery Supply Chains")
        // Three featured sessions: "View all" opens the sheet that lists them all, the last one too.
        compose.onAllNodesWithText("View all").onFirst().performClick()
        waitForText("Closing Plenary: Outlook for the Year Ahead")
    }
}
