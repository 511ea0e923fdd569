package app.meetingrequest

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.LogOutScreenKt
import app.core.EventPrefs
import app.core.EventStore
import app.core.userPreferencesStore
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import screens.MeetingRequestsRoute

/** The meeting requests list (MeetingRequestsRoute) shows the user's open meeting requests from the stand-in; a row opens its meeting. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MeetingRequestsListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Later tests start with no current event, as on a first start. */
    @After
    fun forgetTheEvent() {
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
    }

    @Test
    fun listShowsOpenRequestsAndOpensOne() {
        SignedIn.asUser()
        // The forum's event is the current one, as choosing it on the events list stores it.
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        // The home screen observes the profile; until that screen joins the graph, the test does.
        compose.runOnIdle { LogOutScreenKt.getSharedMainViewModel().flowOne.liveData.observeForever { } }
        // The list opens as MainActivity opens it for a MEETING_REQUESTS push.
        compose.runOnIdle { main.navController.navigate(MeetingRequestsRoute.path) }
        compose.waitUntil(10_000) {
            compose.onAllNodesWithText("Bilateral Request from Jonas Lindqvist").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Meeting with Tomás Herrera").assertExists()
        // The request Rafael Duarte declined is not open, so it is not listed.
        assertEquals(0, compose.onAllNodesWithText("Meeting with Rafael Duarte").fetchSemanticsNodes().size)
        compose.onNodeWithText("Bilateral Request from Jonas Lindqvist").performClick()
        compose.waitUntil(10_000) { main.navController.currentBackStackEntry?.arguments?.getString("bilateral_id") == "a0L5g00000Bil1AAE" }
        // The meeting's detail: who meets, and its state.
        compose.waitUntil(10_000) {
            listOf("Jonas Lindqvist", "PENDING").all { compose.onAllNodesWithText(it).fetchSemanticsNodes().isNotEmpty() }
        }
        controller.pause().stop().destroy()
    }
}
