package app.events.screens

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import app.compose.screens.EventsRoute
import app.core.CurrentEvent
import app.core.EventDefaults
import app.core.EventPrefs
import app.core.userPreferencesStore
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.Event
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The events list: with no current event the app opens on it; it lists the stand-in's events, and
 * choosing one the user is not registered for opens its details' route with the event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EventsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var main: ActivityController<MainActivity>? = null

    /** Choosing an event stores it as the current one: the stored event and its copies are cleared for later tests. */
    @After
    fun close() {
        main?.pause()?.stop()?.destroy()
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        CurrentEvent.eventId = null
        EventDefaults.id = null
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun eventsListShowsTheEventsAndAnEventOpensItsDetails() {
        // A user registered for no event, with no current event stored: home gives way to the list.
        SignedIn.asUser("0015g00000Ab6PqAAJ")
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        compose.waitUntil(10_000) { activity.navController.currentDestination?.route == EventsRoute.EVENTS.route }

        compose.waitUntil(15_000) { shown("Global Futures Summit 2027") && shown("Summer Innovation Meeting 2026") }
        compose.onAllNodesWithText("Summer Innovation Meeting 2026").onFirst().performClick()

        // The event is loaded from the stand-in before the route opens: the main looper and the
        // composition run until it has.
        SignedIn.waitUntil {
            compose.waitForIdle()
            activity.navController.currentDestination?.route?.startsWith("eventdetails") == true
        }
        val json = activity.navController.currentBackStackEntry?.arguments?.getString("event_json_object")
        assertEquals("a0E5g000002SimAAE", Event.fromJson(json!!).id)
    }
}
