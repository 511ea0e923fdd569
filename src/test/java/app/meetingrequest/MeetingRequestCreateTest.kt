package app.meetingrequest

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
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

/** The Connect tab opens the meeting request create flow: a guest, a day and a free slot, then send. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (an instrumented package is what sets one apart): after a sent request, later activities of the
// shared sandbox got no frames (CurrentEventTest's intro animation never ended); the cause is not found yet.
@Config(qualifiers = "w411dp-h891dp", instrumentedPackages = ["guests"])
class MeetingRequestCreateTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var created: String? = null

    /** The request made here is cancelled, so later tests see only the seeded meetings as open. */
    @After
    fun cancelTheRequest() {
        created?.let { id -> runBlocking { ConnectivityClient.apiService.cancelBilateralSession(id) } }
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
            compose.onAllNodesWithText("Choose a guest").fetchSemanticsNodes().isNotEmpty()
        }
        return main
    }

    @Test
    fun pickGuestDayAndSlotThenSendStoresTheRequest() {
        val main = openForm()
        compose.onNodeWithText("Choose a guest").performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Mei Tanaka").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Mei Tanaka").performClick()
        // Her free slots load by day; the second day and its 10:00 slot are picked.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2027-01-19").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("2027-01-19").performScrollTo().performClick()
        compose.onNodeWithText("10:00 – 10:30").performScrollTo().performClick()
        compose.onNodeWithText("Send invitation").performClick()

        val viewModel = MeetingRequestComponents.createMeetingRequestViewModel
        SignedIn.waitUntil { viewModel.submitFlow.liveData.value is RepositoryDataState.HaveData<*> }
        val id = ((viewModel.submitFlow.liveData.value as RepositoryDataState.HaveData<*>).data as CreateBilateralResponse).sessionSfid
        created = id
        val stored = SignedIn.server.record("bilaterals", id)
        assertEquals("0015g00000Ab3KpAAJ", stored.get("guestId").asString)
        assertEquals(SignedIn.USER, stored.get("hostId").asString)
        assertTrue(stored.get("startDatetime").asString.startsWith("2027-01-19T10:00"))
        // A request the forum API took opens the meeting requests list.
        compose.waitUntil(10_000) { main.navController.currentDestination?.route == screens.MeetingRequestsRoute.route }
        main.finish()
    }

    @Test
    fun sendWithoutAGuestSendsNothing() {
        val main = openForm()
        compose.onNodeWithText("Send invitation").performClick()
        compose.waitForIdle()
        assertEquals("Please complete all fields", ShadowToast.getTextOfLatestToast())
        assertNull(MeetingRequestComponents.createMeetingRequestViewModel.submitFlow.liveData.value)
        main.finish()
    }
}
