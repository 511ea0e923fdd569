package app.notifications

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.core.EventStore
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.SignedIn
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The inbox reached from home's notifications button: the button shows the stand-in's unread count until
 * the inbox opens, and a row's tap marks its notification seen and opens its resource.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationsFromHomeTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** Home for the signed-in user, with the badge last reset long ago and Jonas's request (n-1003) unseen. */
    private fun home() = run {
        SignedIn.asUser()
        val server = SignedIn.server
        server.store("notifications", server.record("notifications", "n-1003").apply { addProperty("seen", false) })
        server.store("settings", JsonObject().apply { addProperty("id", "badge-reset-${SignedIn.USER}"); addProperty("at", "2000-01-01T00:00:00Z") })
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        SignedIn.startMain(compose).also { compose.waitUntil(15_000) { shown("Event details") } }
    }

    @Test
    fun theButtonShowsTheUnreadCountUntilTheInboxOpens() {
        val main = home()
        val count = runBlocking { ConnectivityClient.apiService.getNotificationsBadge().body()!!.count!! }
        compose.waitUntil(15_000) { shown(count.toString()) }
        compose.onNodeWithText("Notifications").performClick()
        compose.waitUntil(15_000) { shown("Jonas Lindqvist sent you a bilateral request") }
        // The inbox reset the count; back home the button shows none.
        SignedIn.waitUntil { runBlocking { ConnectivityClient.apiService.getNotificationsBadge().body()!!.count } == 0 }
        compose.runOnUiThread { main.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(15_000) { shown("Event details") }
        compose.waitForIdle()
        assertEquals(false, shown(count.toString()))
        main.finish()
    }

    @Test
    fun aRowsTapMarksItSeenAndOpensItsResource() {
        val main = home()
        compose.onNodeWithText("Notifications").performClick()
        compose.waitUntil(15_000) { shown("Jonas Lindqvist sent you a bilateral request") }
        compose.onNodeWithText("Jonas Lindqvist sent you a bilateral request").performClick()
        compose.waitForIdle()
        // A bilateral opens its detail, as the push for one does.
        assertEquals("bilateral/{bilateral_id}", main.navController.currentDestination?.route)
        assertEquals("a0L5g00000Bil1AAE", main.navController.currentBackStackEntry?.arguments?.getString("bilateral_id"))
        SignedIn.waitUntil { SignedIn.server.record("notifications", "n-1003").get("seen").asBoolean }
        main.finish()
    }
}
