package app.meetingrequest

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.compose.screens.LogOutScreenKt
import app.core.EventPrefs
import app.core.EventStore
import app.core.userPreferencesStore
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.CreateBilateralResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking

/**
 * A participant's profile (reached from the Connect tab's list) opens the meeting request create flow with the
 * participant as the guest: a delegate, the duration, a day and a free slot, a room free then (or a typed
 * location), then send; the form shows again for a second request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MeetingRequestCreateTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private val created = mutableListOf<String>()

    /** The requests made here are cancelled, so later tests see only the seeded meetings as open. */
    @After
    fun cancelTheRequest() {
        created.forEach { id -> runBlocking { ConnectivityClient.apiService.cancelBilateralSession(id) } }
        // Later tests start with no current event, as on a first start.
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
    }

    private fun openForm(): MainActivity {
        SignedIn.asUser()
        // The forum's event is the current one, as choosing it on the events list stores it.
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val main = SignedIn.startMain(compose)
        // The home screen observes the profile; until that screen joins the graph, the test does.
        compose.runOnIdle { LogOutScreenKt.getSharedMainViewModel().flowOne.liveData.observeForever { } }
        // The tab opens once the user's profile (and its participants-list permission) is loaded.
        compose.waitUntil(10_000) {
            compose.onNode(isSelectable() and hasText("Connect")).performClick()
            compose.waitForIdle()
            compose.onAllNodesWithText("Mei Tanaka").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Mei Tanaka").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Meet").fetchSemanticsNodes().isNotEmpty() }
        meet()
        return main
    }

    /** The profile's Meet: the form, with Mei Tanaka as the guest and her free days. */
    private fun meet() {
        compose.onNodeWithText("Meet").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2027-01-19").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("New meeting invitation").assertExists()
    }

    private fun send(): com.google.gson.JsonObject {
        val viewModel = MeetingRequestComponents.createMeetingRequestViewModel
        val before = viewModel.submitFlow.liveData.value
        compose.onNodeWithText("Send invitation").performClick()
        SignedIn.waitUntil { viewModel.submitFlow.liveData.value.let { it is RepositoryDataState.HaveData<*> && it !== before } }
        val id = ((viewModel.submitFlow.liveData.value as RepositoryDataState.HaveData<*>).data as CreateBilateralResponse).sessionSfid
        created += id
        return SignedIn.server.record("bilaterals", id)
    }

    @Test
    fun delegateDurationSlotAndRoomThenSendStoresTheRequest() {
        val main = openForm()
        // The user's delegate (the stand-in's registration names her) joins the meeting.
        compose.onNodeWithText("Add delegates").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Priya Raman").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Priya Raman").performClick()
        compose.onNodeWithText("Done").performClick()
        compose.onNodeWithText("Priya Raman").assertExists()
        // The form's duration opens the durations the event offers.
        compose.onNodeWithText("30 min").performScrollTo().performClick()
        compose.onNodeWithText("30 min").performClick()
        // Her free slots load by day; the second day and its 10:00 slot are picked.
        compose.onNodeWithText("2027-01-19").performScrollTo().performClick()
        compose.onNodeWithText("10:00 – 10:30").performScrollTo().performClick()
        // The rooms free at that time are offered.
        compose.onNodeWithText("Book a room").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Bilateral Room 2").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Bilateral Room 2").performClick()
        compose.onNodeWithText("Bilateral Room 2").assertExists()

        val stored = send()
        assertEquals("0015g00000Ab3KpAAJ", stored.get("guestId").asString)
        assertEquals(SignedIn.USER, stored.get("hostId").asString)
        assertEquals("0015g00000Ab5NnAAJ", stored.get("participants").asString)
        assertEquals("30", stored.get("duration").asString)
        assertTrue(stored.get("startDatetime").asString.startsWith("2027-01-19T10:00"))
        assertEquals("a0R5g00000Bil2AAE", stored.getAsJsonObject("room").get("id").asString)
        // A request the forum API took opens the meeting requests list.
        compose.waitUntil(10_000) { main.navController.currentDestination?.route == screens.MeetingRequestsRoute.route }
        closeOnTheList(main)
    }

    /**
     * The list's load ends before the activity does: a load still running when the test ended resumed on the main
     * looper as Robolectric reset it, and later activities of the sandbox drew no frames (Compose's main dispatcher
     * seemingly waiting for the lost dispatch), so this test once ran in a sandbox of its own.
     */
    private fun closeOnTheList(main: MainActivity) {
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Meeting with Mei Tanaka").fetchSemanticsNodes().isNotEmpty() }
        main.finish()
    }

    /** The second day's [slot], and a typed location as the place. */
    private fun slotAndTypedLocation(slot: String) {
        compose.onNodeWithText("2027-01-19").performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText(slot).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(slot).performScrollTo().performClick()
        compose.onNodeWithText("Add a location").performScrollTo().performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Lobby café")
        compose.onNodeWithText("Done").performClick()
        compose.onNodeWithText("Lobby café").assertExists()
    }

    @Test
    fun aTypedLocationWithoutARoomIsSentAsThePlace() {
        val main = openForm()
        slotAndTypedLocation("10:00 – 10:30")

        val stored = send()
        assertEquals("Lobby café", stored.get("fullLocation").asString)
        assertTrue(stored.get("room") == null)
        closeOnTheList(main)
    }

    @Test
    fun aSecondRequestCanBeSent() {
        val main = openForm()
        slotAndTypedLocation("10:00 – 10:30")
        send()
        // The sent request closed the sheet and opened the list; back on the profile, Meet shows the form again.
        compose.waitUntil(10_000) { main.navController.currentDestination?.route == screens.MeetingRequestsRoute.route }
        compose.runOnUiThread { main.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Meet").fetchSemanticsNodes().isNotEmpty() }
        meet()
        // The first request holds 10:00.
        slotAndTypedLocation("10:30 – 11:00")
        assertTrue(send().get("startDatetime").asString.startsWith("2027-01-19T10:30"))
        closeOnTheList(main)
    }

    @Test
    fun sendWithoutATimeSendsNothing() {
        val main = openForm()
        compose.onNodeWithText("Send invitation").performClick()
        compose.waitForIdle()
        assertEquals("Please complete all fields", ShadowToast.getTextOfLatestToast())
        assertNull(MeetingRequestComponents.createMeetingRequestViewModel.submitFlow.liveData.value)
        main.finish()
    }
}
