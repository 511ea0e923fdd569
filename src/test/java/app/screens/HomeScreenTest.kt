/*
 * Stores a fetched event as the current one before building MainActivity, then checks both UI
 * layers: the Compose tree for the event title and the home route, and the Android View tree,
 * flattened by views, for the StoryEventHost bar and its labels.
 */
package app.screens

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import app.compose.screens.HomeRoute
import app.core.EventStore
import app.peltedor.ui2.StoryEventHost
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home route with a current event: HomeScreen shows the event and the stories bar of its groups. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Flattens the tree depth-first with each view before its descendants, and a non-ViewGroup
     * yields only itself; for example, a FrameLayout with two TextViews gives three views.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun homeShowsTheCurrentEventAndItsStories() {
        SignedIn.asUser()
        // The current event, as choosing it on the events list stores it.
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Global Futures Summit 2027")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(HomeRoute.HOME.route, main.navController.currentDestination?.route)
        // The bar asks the stories stand-in for the event's groups.
        SignedIn.waitUntil {
            // Polls until some bar holds a TextView in its subtree, because the bar can exist
            // while still empty.
            views(main.window.decorView).filterIsInstance<StoryEventHost>().any { bar -> views(bar).any { it is TextView } }
        }
        // single() fails the test if there is no bar or more than one.
        val bar = views(main.window.decorView).filterIsInstance<StoryEventHost>().single()
        // Only visible labels count, in tree order, so hidden TextViews drop out.
        assertEquals(listOf("Welcome", "Day one", "Venue"), views(bar).filter { it is TextView && it.visibility == View.VISIBLE }.map { (it as TextView).text.toString() })
        controller.pause().stop().destroy()
    }
}
