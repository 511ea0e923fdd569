package app.events.screens

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performClick
import app.compose.screens.EventsListingRoute
import app.compose.screens.EventsRoute
import app.core.CurrentEvent
import app.core.EventDefaults
import app.core.EventPrefs
import app.core.userPreferencesStore
import com.galnotro.forumevents.R
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.Event
import com.galnotro.models_library.MixpanelSubpage
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The events listing (events_listing/{whereTo}, EventListUi): a section's "View all" on the events
 * route opens it on that section's tab, which lists the tab's events under their month, and choosing
 * an event the user is not registered for opens its details' route; the list's search entry opens it
 * on its search, where a typed query shows the stand-in's matching events. A month title is drawn
 * each time the month changes in the list's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EventsListingTest {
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

    private fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    @Test
    fun viewAllOpensTheUpcomingListingByMonthAndAnEventOpensItsDetails() {
        // A user registered for no event, with no current event stored: the app opens on the events
        // route, from which the listing opens.
        SignedIn.asUser("0015g00000Ab6PqAAJ")
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        compose.waitUntil(10_000) { activity.navController.currentDestination?.route == EventsRoute.EVENTS.route }
        // The user has no events of their own: the first "View all" is the upcoming section's (the past
        // section's follows), and it opens the listing on its tab.
        compose.waitUntil(15_000) { count("Upcoming Events") > 0 && count("Past Events") > 0 }
        compose.onAllNodesWithText("View all").onFirst().performClick()
        compose.waitUntil(5_000) { activity.navController.currentDestination?.route == EventsListingRoute("").route }
        assertEquals("upcoming_events", activity.navController.currentBackStackEntry?.arguments?.getString("whereTo"))

        // Every upcoming event, both in January 2027: one month title above them.
        compose.waitUntil(15_000) { count("Ocean Action Roundtable") > 0 && count("Global Futures Summit 2027") > 0 }
        assertEquals(1, count("January 2027"))
        compose.onAllNodesWithText("Global Futures Summit 2027").onFirst().performClick()

        // The chosen event is loaded from the stand-in, then its details' route opens with it.
        SignedIn.waitUntil {
            compose.waitForIdle()
            activity.navController.currentDestination?.route?.startsWith("eventdetails") == true
        }
        val json = activity.navController.currentBackStackEntry?.arguments?.getString("event_json_object")
        assertEquals("a0E5g000001GfsAAE", Event.fromJson(json!!).id)
    }

    @Test
    fun searchEntryOpensTheListingsSearchAndATypedQueryShowsTheMatchingEvents() {
        // A user with "search:access": the events list's header is the events search's entry.
        SignedIn.asUser("0015g00000Ab6PqAAJ")
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        compose.waitUntil(10_000) { activity.navController.currentDestination?.route == EventsRoute.EVENTS.route }
        compose.waitUntil(15_000) { count("Search events") > 0 }
        compose.onAllNodesWithText("Search events").onFirst().performClick()
        compose.waitUntil(5_000) { activity.navController.currentDestination?.route == EventsListingRoute("").route }
        assertEquals("search", activity.navController.currentBackStackEntry?.arguments?.getString("whereTo"))

        // The stand-in's event search answers the query: its match replaces the tabs' lists.
        compose.onNodeWithTag("searchField").performTextInput("Ocean")
        compose.waitUntil(15_000) { count("Ocean Action Roundtable") > 0 && count("Global Futures Summit 2027") == 0 }
    }
}

/** The listing's month grouping and sections, composed on their own. */
@RunWith(RobolectricTestRunner::class)
class EventListByMonthTest {
    /** The screens' analytics report through Firebase, which the app's start sets up: before the rule's activity starts. */
    @get:Rule(order = 0)
    val firebase = object : ExternalResource() {
        override fun before() = SignedIn.startFirebase()
    }

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private fun event(id: String, date: String) = Event.fromJson("""{"id":"$id","name":"Event $id","startDate":"$date"}""")

    @Test
    fun aMonthTitleStartsEachRunOfOneMonthInListOrder() {
        val events = listOf(event("1", "2027-01-17"), event("2", "2027-01-20"), event("3", "2027-02-02"), event("4", "2027-01-30"))
        compose.setContent {
            EventListUi.eventListByMonth(MixpanelSubpage.UpcomingEvents, "", events, null, { _: Any?, _: Any?, _: Any? -> },
                currentComposer, 0, 8)
        }
        // January, February, January again: the list is not sorted, and each change starts a title.
        assertEquals(2, compose.onAllNodesWithText("January 2027").fetchSemanticsNodes().size)
        assertEquals(1, compose.onAllNodesWithText("February 2027").fetchSemanticsNodes().size)
        assertEquals(4, (1..4).sumOf { compose.onAllNodesWithText("Event $it").fetchSemanticsNodes().size })
    }

    @Test
    fun pastEventsStartTheirOwnMonthTitlesAndNoEventsShowTheEmptyMessage() {
        val lists = mutableStateOf(listOf(event("1", "2027-01-17")) to listOf(event("2", "2027-01-02")))
        compose.setContent {
            EventListUi.upcomingAndPastEvents("", lists.value.first, lists.value.second, null, { _: Any?, _: Any?, _: Any? -> },
                currentComposer, 0, 8)
        }
        // Both sections in January: the past section starts its own January title.
        assertEquals(2, compose.onAllNodesWithText("January 2027").fetchSemanticsNodes().size)
        compose.onNodeWithText("Upcoming").assertExists()
        compose.onNodeWithText("Past events").assertExists()
        lists.value = emptyList<Event>() to emptyList()
        compose.onNodeWithText(RuntimeEnvironment.getApplication().getString(R.string.empty_message_no_events)).assertExists()
    }
}
