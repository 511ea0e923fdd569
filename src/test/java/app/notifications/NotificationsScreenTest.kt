package app.notifications

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import app.compose.screens.NotificationsRoute
import com.galnotro.connectivity_library.ConnectivityClient
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notifications route from the app's start: the inbox lists the user's notifications from the
 * stand-in, the unseen ones marked unread and above the seen ones; opening it resets the badge
 * count on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun setSeen(id: String, seen: Boolean) {
        val server = SignedIn.server
        server.store("notifications", server.record("notifications", id).apply { addProperty("seen", seen) })
    }

    @Test
    fun inboxShowsReadStateAndOpeningItClearsTheBadge() {
        SignedIn.asUser()
        setSeen("n-1001", true)
        setSeen("n-1003", false)
        // The badge was last reset long ago, so the unseen notifications count.
        SignedIn.server.store("settings", JsonObject().apply { addProperty("id", "badge-reset-${SignedIn.USER}"); addProperty("at", "2000-01-01T00:00:00Z") })
        assertTrue(runBlocking { ConnectivityClient.apiService.getNotificationsBadge().body()!!.count!! } > 0)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        compose.waitUntil(10_000) { shadowOf(intro.get()).peekNextStartedActivity() != null }
        val next = shadowOf(intro.get()).nextStartedActivity
        intro.pause().stop().destroy()
        val mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = mainController.get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }

        main.navController.navigate(NotificationsRoute.INSTANCE.path)
        compose.waitUntil(10_000) {
            compose.onAllNodesWithContentDescription("read").fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Notifications").assertIsDisplayed()
        // A row is one tap target: its texts merge into it.
        compose.onNode(hasContentDescription("unread") and hasText("Jonas Lindqvist sent you a bilateral request"))
            .assertIsDisplayed()
        compose.onNode(hasContentDescription("read") and hasText("Tomás Herrera started following you"))
            .assertIsDisplayed()
        // Unseen rows come before the seen ones.
        val unreadTops = compose.onAllNodesWithContentDescription("unread").fetchSemanticsNodes().map { it.boundsInRoot.top }
        val readTops = compose.onAllNodesWithContentDescription("read").fetchSemanticsNodes().map { it.boundsInRoot.top }
        assertTrue("unread rows $unreadTops above read rows $readTops", unreadTops.max() < readTops.min())
        // Opening the inbox reset the badge on the server; the notifications keep their read state.
        val deadline = System.currentTimeMillis() + 10_000
        while (runBlocking { ConnectivityClient.apiService.getNotificationsBadge().body()!!.count } != 0) {
            check(System.currentTimeMillis() < deadline) { "the badge was not reset" }
            Thread.sleep(20)
            compose.waitForIdle()
        }
        assertEquals(false, SignedIn.server.record("notifications", "n-1003").get("seen").asBoolean)
        // The inbox's view model and its paging end with the activity, not in a later test.
        mainController.pause().stop().destroy()
    }
}
