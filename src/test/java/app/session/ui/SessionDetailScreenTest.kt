package app.session.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.Event
import com.galnotro.models_library.Session
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Session detail: from the app's start, a session's route shows its date, time, room, speakers and description (the screen shows no title line);
 * the participants' "View all" opens their sheet, whose rows open a member's profile; a bookmark that overlaps the agenda shows the conflict.
 * The time names its zone as the zone stands at the session's start (standard or daylight time).
 */
@RunWith(RobolectricTestRunner::class)
class SessionDetailScreenTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    private fun openSession(id: String): MainActivity {
        val main = SignedIn.startMain(compose)
        compose.runOnIdle { main.navController.navigate("session/$id") }
        return main
    }

    private fun offered() = viewModel.sessionStatus.value?.data?.actions.orEmpty()

    /** Waits, running the main looper, until the screen's status offers [action]. */
    private fun awaitOffered(action: String) {
        val until = System.currentTimeMillis() + 15_000
        while (action !in offered()) {
            check(System.currentTimeMillis() < until) { "$action not offered: ${offered()}" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
        }
    }

    @Test
    fun sessionRouteShowsItsDetail() {
        openSession("a0S5g00000Ses2AAE")
        // Its date and time in the event's zone, and its room.
        waitForText("Salle Léman")
        compose.onNodeWithText("19 Jan 2027").performScrollTo()
        compose.onNodeWithText("09:00 (GMT+1)").performScrollTo()
        // Its speakers, loaded from the stand-in's members, and its description.
        waitForText("Jonas Lindqvist")
        compose.onNodeWithText("Jonas Lindqvist", substring = true).performScrollTo()
        compose.onNodeWithText("Who pays for the transmission lines that a renewable system needs?").performScrollTo()
    }

    @Test
    fun aSessionOutsideDaylightTimeShowsItsZonesStandardName() {
        // A New York session in January: its zone is on standard time then.
        val session = Session("s", startDatetime = "2027-01-19T09:00:00-05:00", event = Event("e", timezone = "America/New_York"))
        SignedIn.asUser()
        SignedIn.start(ComponentActivity::class.java).get().setContent { SessionDateTime(session) }
        compose.onNodeWithText("09:00 (EST)").assertExists()
    }

    @Test
    fun bookmarkButtonAddsToAgendaAndTheMenuRemovesIt() {
        // Not in the user's agenda, with a webcast: add to agenda is the primary button, the watchlist in the menu.
        openSession("a0S5g00000Ses4AAE")
        waitForText("Press Room")
        awaitOffered("add_to_agenda")
        compose.onNodeWithText("Bookmark").performClick()
        // The screen reloads the status after the action: the agenda entry is there, its removal is offered.
        awaitOffered("remove_from_agenda")
        compose.onAllNodes(hasClickAction() and hasText("", substring = true).not()).onLast().performClick()
        compose.onNodeWithText("Remove bookmark").performClick()
        awaitOffered("add_to_agenda")
    }

    @Test
    fun participantsViewAllListsTheParticipantsAndOpensOne() {
        // The opening plenary: users who have it in their agenda and let their attendance be seen (the
        // privacy test hides a third one).
        val main = openSession("a0S5g00000Ses1AAE")
        waitForText("Participants")
        // The section shows their initials; its "View all" (after the forum contacts' one) opens their sheet.
        compose.onAllNodesWithText("View all").onLast().performScrollTo().performClick()
        waitForText("Tomás Herrera")
        compose.onNodeWithText("Amara Okafor").assertExists()
        compose.onNodeWithText("Tomás Herrera").performClick()
        compose.waitUntil(15_000) { main.navController.currentBackStackEntry?.arguments?.getString("member_id") == "0015g00000Ab7RsAAJ" }
    }

    @Test
    fun anOverlappingBookmarkShowsTheConflict() {
        // The working session overlaps the adaptation panel in the user's agenda: the stand-in answers 409.
        openSession("a0S5g00000Ses11AA")
        waitForText("Workshop Room B")
        awaitOffered("add_to_agenda")
        compose.onNodeWithText("Bookmark").performClick()
        waitForText("This session overlaps Frontier Technologies for Climate Adaptation in your agenda")
    }
}
