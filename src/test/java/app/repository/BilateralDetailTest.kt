package app.repository

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.BilateralDetailRoute
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * A meeting opened on bilateral/{id} from the app's start shows who meets, where and its status; the
 * actions the stand-in offers the viewer change the meeting there: the guest accepts or declines, the
 * requester cancels, and a bilateral request without a room is accepted through room selection, or
 * answered with an error when no room, or no later time, is free.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BilateralDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val me = SignedIn.USER // Amara Okafor
    private val other = "0015g00000Ab2QrAAJ" // Jonas Lindqvist

    /** A meeting of the forum's event, stored on the stand-in under [id]. */
    private fun meeting(id: String, type: String, host: String, guest: String, status: String, hour: String, extra: String = ""): String {
        SignedIn.server.store("bilaterals", JsonParser.parseString("""{"id": "$id", "type": "$type", "recordType": "Bilateral",
            "event": {"id": "a0E5g000001GfsAAE"}, "hostId": "$host", "guestId": "$guest", "status": "$status",
            "startDatetime": "2027-01-21T$hour:00:00+01:00", "endDatetime": "2027-01-21T$hour:30:00+01:00", "duration": "30",
            "fullLocation": "Delegation lounge", "message": "Grid financing" $extra}""").asJsonObject)
        return id
    }

    private var mainController: ActivityController<MainActivity>? = null

    /** The detail's view models and their calls end with the activity, not in a later test. */
    @After
    fun endTheActivity() {
        mainController?.pause()?.stop()?.destroy()
    }

    private fun open(id: String): MainActivity {
        SignedIn.asUser()
        val intro = Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        compose.waitUntil(10_000) { shadowOf(intro.get()).peekNextStartedActivity() != null }
        val next = shadowOf(intro.get()).nextStartedActivity
        intro.pause().stop().destroy()
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = mainController!!.get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        compose.runOnIdle { main.navController.navigate(BilateralDetailRoute(id).path) }
        return main
    }

    /** Lets the stand-in's answers come back through the main looper until [done]. */
    private fun until(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { what }
            Thread.sleep(20)
            compose.waitForIdle()
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun status(id: String): JsonObject = SignedIn.server.record("bilaterals", id)

    @Test
    fun guestSeesTheMeetingAndAcceptsIt() {
        val id = meeting("a0LTestAcc1", "Meeting Request", other, me, "pending", "09", """, "awaiting": "$me"""")
        open(id)
        until("meeting $id not shown") { shown("Jonas Lindqvist") }
        for (text in listOf("Amara Okafor", "Delegation lounge", "PENDING", "Host", "Guest")) compose.onNodeWithText(text).fetchSemanticsNode()

        compose.onNode(hasText("Accept") and hasClickAction()).performClick()
        compose.waitForIdle()
        // The confirmation asks once more; its button sends the answer.
        compose.onAllNodesWithText("Accept")[1].performClick()
        until("meeting $id not confirmed") { status(id)["status"].asString == "confirmed" && shown("CONFIRMED") }
    }

    @Test
    fun guestRowOpensTheGuestsProfile() {
        val main = open(meeting("a0LTestRow1", "Bilateral Meeting", me, other, "confirmed", "12"))
        until("guest not shown") { shown("Jonas Lindqvist") }
        compose.onNodeWithText("Jonas Lindqvist").performClick()
        compose.waitForIdle()
        assertEquals("member/{member_id}", main.navController.currentDestination?.route)
        assertEquals(other, main.navController.currentBackStackEntry?.arguments?.getString("member_id"))
    }

    @Test
    fun guestDeclinesFromTheMoreMenu() {
        val id = meeting("a0LTestDec1", "Meeting Request", other, me, "pending", "10", """, "awaiting": "$me"""")
        open(id)
        until("meeting $id not shown") { shown("More") }

        compose.onNodeWithText("More").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("decline").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("decline").performClick()
        until("meeting $id not declined") { status(id)["status"].asString == "declined" }
    }

    @Test
    fun requesterCancelsAConfirmedMeeting() {
        val id = meeting("a0LTestCan1", "Meeting Request", me, other, "confirmed", "11")
        open(id)
        until("meeting $id not shown") { shown("CONFIRMED") }
        // The requester is offered no accept: only the menu.
        assertEquals(0, compose.onAllNodesWithText("Accept").fetchSemanticsNodes().size)

        compose.onNodeWithText("More").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("cancel").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("cancel").performClick()
        until("meeting $id not cancelled") { status(id)["status"].asString == "cancelled" }
    }

    @Test
    fun bilateralRequestWithoutARoomIsAcceptedThroughRoomSelection() {
        val id = meeting("a0LTestRoom1", "Bilateral Request", other, me, "pending", "17", """, "awaiting": "$me"""")
        open(id)
        until("meeting $id not shown") { shown("Accept") }

        compose.onNode(hasText("Accept") and hasClickAction()).performClick()
        compose.waitForIdle()
        // A request that needs a room opens room selection instead of the plain confirmation.
        compose.onNodeWithText("Accept with a room").fetchSemanticsNode()
        compose.onAllNodesWithText("Accept")[1].performClick()
        // The screen shows the answer it wrote: the meeting confirmed, with its room.
        until("meeting $id not booked") { status(id)["status"].asString == "confirmed" && shown("CONFIRMED") }
        assertEquals("Bilateral Meeting", status(id)["type"].asString)
        assertEquals("Bilateral Room 1", status(id)["room"].asJsonObject["name"].asString)
    }

    @Test
    fun noFreeRoomOrLaterTimeIsAnErrorAndBooksNothing() {
        // Both bilateral rooms are taken at 16:00, and after this two-hour 16:00 request on the last day no two hours are left.
        for (room in 1..2) meeting("a0LTestTaken$room", "Bilateral Meeting", other, "0015g00000Ab7RsAAJ", "confirmed", "16",
            """, "room": {"id": "a0R5g00000Bil${room}AAE", "name": "Bilateral Room $room"}""")
        val id = meeting("a0LTestFull1", "Bilateral Request", "0015g00000Ab3KpAAJ", me, "pending", "16", """, "awaiting": "$me", "duration": "120"""")
        open(id)
        until("meeting $id not shown") { shown("Accept") }
        fun answer() = createMeetingRequestViewModel.result.value as? RepositoryDataState.GotError

        compose.onNode(hasText("Accept") and hasClickAction()).performClick()
        compose.waitForIdle()
        compose.onAllNodesWithText("Accept")[1].performClick()
        until("no room, yet no error") { answer()?.err?.message == "No room is free at the meeting's time" }

        compose.onNodeWithText("More").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("propose_new_time").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Propose").performClick()
        until("no later time, yet no error") { answer()?.err?.message == "No free time both sides share after the meeting's start" }
        assertEquals("pending", status(id)["status"].asString)
        assertEquals(false, status(id).has("room"))
    }
}
