package app.programme

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.ProgrammeRoute
import com.galnotro.forumevents.SignedIn
import com.galnotro.models_library.FilterModel
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Programme: from the app's start, the Programme tab lists the current event's sessions by day. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProgrammeScreenTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun programmeTabShowsTheFirstDaysSessions() {
        SignedIn.startMain(compose)
        compose.onNodeWithText("Programme", useUnmergedTree = true).performClick()
        // The event runs 18 to 21 January 2027: the first day is chosen and its sessions listed.
        waitForText("Opening Plenary: Cooperation in a Fragmented World")
        compose.onNodeWithText("Mon 18 Jan").assertIsDisplayed()
        // Another day lists that day's sessions.
        compose.onNodeWithText("Tue 19 Jan").performClick()
        waitForText("Financing the Grid of the Future")
        compose.onNodeWithText("Press Conference: Energy Outlook 2027").assertIsDisplayed()
    }

    @Test
    fun presetFilterNarrowsDaysAndSessions() {
        val main = SignedIn.startMain(compose)
        val physical = FilterModel().apply {
            keyWhichIsFilterCriteria = "formats"
            keyToBeSentToTheServer = "formats"
            valuesToBeSentToTheServer = arrayListOf("Physical")
        }
        compose.runOnIdle { main.navController.navigate(ProgrammeRoute(physical.toJson(), 0).path) }
        // Only days with physical sessions are offered, the first being 19 January.
        waitForText("Workshop: Battery Supply Chains")
        compose.onNodeWithText("Financing the Grid of the Future").assertIsDisplayed()
        compose.onNodeWithText("Press Conference: Energy Outlook 2027").assertDoesNotExist()
        compose.onNodeWithText("Mon 18 Jan").assertDoesNotExist()
    }
}
