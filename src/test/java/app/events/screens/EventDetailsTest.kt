package app.events.screens

import android.content.Intent
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.compose.screens.EventDetailsRoute
import app.compose.screens.EventsRoute
import app.core.CurrentEvent
import app.core.EventDefaults
import app.core.EventPrefs
import app.core.EventStore
import app.core.userPreferencesStore
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.models_library.Event
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Base64

/**
 * Event details: from the events list, an event opens its details (name, dates, place, about,
 * statistics), and its follow button follows and unfollows the event on the forum API stand-in; an
 * open registration is made and cancelled from the page's card; an invitation's card opens the
 * registration page; the co-chairs' sheet opens a participant.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class EventDetailsTest {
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

    /** Whether the user follows the event, as the stand-in has it: a flag of theirs on it. */
    private fun followedOnServer(eventId: String): Boolean = runBlocking { !fetchEvent(eventId).body().isNullOrEmpty() }

    @Test
    fun anEventsDetailsShowItAndItsFollowButtonFollowsAndUnfollows() {
        SignedIn.asUser("0015g00000Ab6PqAAJ")
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        compose.waitUntil(10_000) { activity.navController.currentDestination?.route == EventsRoute.EVENTS.route }
        compose.waitUntil(15_000) { shown("Summer Innovation Meeting 2026") }
        compose.onAllNodesWithText("Summer Innovation Meeting 2026").onFirst().performClick()

        // The details: the event's name, its place, its about text, and the follow button once the
        // stand-in has said the user does not follow it.
        SignedIn.waitUntil {
            compose.waitForIdle()
            activity.navController.currentDestination?.route?.startsWith("eventdetails") == true &&
                shown("Where scale-ups meet established industry.") && shown("Follow")
        }
        assertEquals(true, shown("Summer Innovation Meeting 2026"))
        assertEquals(false, followedOnServer("a0E5g000002SimAAE"))

        compose.onAllNodesWithText("Follow").onFirst().performScrollTo().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Unfollow") && followedOnServer("a0E5g000002SimAAE") == true }

        compose.onAllNodesWithText("Unfollow").onFirst().performScrollTo().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Follow") && followedOnServer("a0E5g000002SimAAE") == false }
    }

    /**
     * An open registration: the card offers Register; it registers the user on the stand-in, says so,
     * and turns to Cancel, which cancels the registration, after which the card says Cancelled.
     */
    @Test
    fun anOpenEventsRegistrationIsRegisteredAndCancelledFromItsCard() {
        SignedIn.asUser("0015g00000Ab5NnAAJ")
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        compose.waitUntil(10_000) { activity.navController.currentDestination?.route == EventsRoute.EVENTS.route }
        compose.runOnUiThread { activity.navController.navigate(EventDetailsRoute(Event("a0E5g000003OarAAE", "Ocean Action Roundtable").toString(), false).path) }
        SignedIn.waitUntil { compose.waitForIdle(); shown("Register") }

        compose.onAllNodesWithText("Register").onFirst().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Cancel") }
        assertEquals("Confirmed \nYour registration for this event is confirmed.", ShadowToast.getTextOfLatestToast())

        compose.onAllNodesWithText("Cancel").onFirst().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Cancelled") }
        assertEquals("Confirmed \nYour registration for this event has been cancelled.", ShadowToast.getTextOfLatestToast())
    }

    /**
     * An invitation (the seed's "Invitation Sent" for this user at the forum's event, a legacy
     * registration): the card "Manage registration" opens the registration page through the stand-in's
     * single sign-on, whose token names the page.
     */
    @Test
    fun anInvitationsManageRegistrationCardOpensTheRegistrationPage() {
        SignedIn.asUser("0015g00000Ab6PqAAJ")
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        compose.waitUntil(10_000) { activity.navController.currentDestination?.route == EventsRoute.EVENTS.route }
        compose.waitUntil(15_000) { shown("Global Futures Summit 2027") }
        compose.onAllNodesWithText("Global Futures Summit 2027").onFirst().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Manage registration") }

        // What the activity started before (its notification permission request) is set aside.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        compose.onNodeWithText("Manage registration").assertIsEnabled().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shadowOf(activity).peekNextStartedActivity() != null }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        val link = opened.data!!
        assertEquals(SignedIn.server.baseUrl() + "/authentication/v1/sso/sso_redirect", link.buildUpon().clearQuery().build().toString())
        val claims = String(Base64.getUrlDecoder().decode(link.getQueryParameter("token")!!.split(".")[1]))
        assertEquals("https://members.example/events/a0E5g000001GfsAAE/event-name/participation/registration",
            JsonParser.parseString(claims).asJsonObject.get("aud").asString)
    }

    /**
     * From home, the current event's details (inside it: no go-to-event button); the co-chairs'
     * view-all opens their sheet, and a co-chair there opens the participant's route.
     */
    @Test
    fun theCurrentEventsCoChairsSheetOpensAParticipant() {
        SignedIn.asUser()
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Event details") }
        compose.onAllNodesWithText("Event details").onFirst().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Co-chairs") && shown("Follow") }
        // The stored event restored at start may land after the page shows: wait for the button to settle.
        SignedIn.waitUntil { compose.waitForIdle(); !shown("Go to event") }

        compose.onAllNodesWithText("View all").onFirst().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Mei Tanaka").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Mei Tanaka")[1].performClick()
        SignedIn.waitUntil { compose.waitForIdle(); activity.navController.currentDestination?.route?.startsWith("member") == true }
        assertEquals("0015g00000Ab3KpAAJ", activity.navController.currentBackStackEntry?.arguments?.getString("member_id"))
    }
}
