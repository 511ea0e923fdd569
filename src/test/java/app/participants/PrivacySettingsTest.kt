/*
 * Tests the privacy settings screen for two users, one outside any event and one with a stored
 * event, and also reopens it after time passes elsewhere. openPrivacySettings signs in and, when
 * given an event, fetches it through ConnectivityClient and stores it in EventStore before
 * MainActivity starts. It then navigates to the route. Each test waits on tagged toggles, changes
 * one, taps Save and polls the users or registrations record in SignedIn.server until the new
 * value is stored.
 */
package app.participants

import android.os.Looper
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.PrivacySettingsRoute
import app.core.EventStore
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Privacy settings (privacy_settings): the attendance toggle starts from the stored settings and a save
 * writes it; the participant-list choice is offered only with an event profile that allows it.
 */
@RunWith(RobolectricTestRunner::class)
class PrivacySettingsTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun openPrivacySettings(user: String, event: String? = null): MainActivity {
        SignedIn.asUser(user)
        // At an event, as choosing it stores it.
        if (event != null) EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent(event).body()!! })
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        compose.runOnUiThread { main.navController.navigate(PrivacySettingsRoute.PRIVACY_SETTINGS.path) }
        return main
    }

    private fun awaitIdle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            compose.waitForIdle()
        }
    }

    @Test
    fun savingTheAttendanceToggleWritesItOutsideAnEventWithoutTheListingChoice() {
        val user = "0015g00000Ab2QrAAJ"
        openPrivacySettings(user)
        // Two waits: first until the tagged node exists, then until it reports on, because the
        // toggle could be shown before the stored settings set it.
        awaitIdle { compose.onAllNodes(hasTestTag("privacy_attendance")).fetchSemanticsNodes().isNotEmpty() }
        awaitIdle { runCatching { compose.onNodeWithTag("privacy_attendance").assertIsOn() }.isSuccess }
        compose.onNodeWithTag("privacy_attendance").assertIsOn()
        // Outside an event the listing choice is absent, which is checked as a count of zero nodes
        // rather than with an assert on one node.
        assertEquals(0, compose.onAllNodes(hasTestTag("privacy_listed")).fetchSemanticsNodes().size)

        compose.onNodeWithTag("privacy_attendance").performClick()
        compose.onNodeWithText("Save").performClick()
        // Polls the user's privacy object until sessionAttendanceVisible is false, the value the
        // click set.
        awaitIdle { SignedIn.server.record("users", user).getAsJsonObject("privacy").get("sessionAttendanceVisible").asBoolean.not() }
        assertFalse(SignedIn.server.record("users", user).getAsJsonObject("privacy").get("sessionAttendanceVisible").asBoolean)
    }

    @Test
    fun atAnEventTheListingChoiceIsOfferedAndHidingUnlistsTheUser() {
        val user = "0015g00000Ab7RsAAJ"
        openPrivacySettings(user, EVENT)
        awaitIdle { compose.onAllNodes(hasTestTag("privacy_listed")).fetchSemanticsNodes().isNotEmpty() }
        awaitIdle { runCatching { compose.onNodeWithTag("privacy_listed").assertIsOn() }.isSuccess }
        compose.onNodeWithTag("privacy_listed").assertIsOn()

        // Tapping the row's text offers a choice, and the wait needs the Hide option to be present
        // before it is tapped.
        compose.onNodeWithText("Display me in the participant list").performClick()
        awaitIdle { compose.onAllNodes(hasTestTag("privacy_listed")).fetchSemanticsNodes().isNotEmpty() && runCatching { compose.onNodeWithText("Hide").assertExists() }.isSuccess }
        compose.onNodeWithText("Hide").performClick()
        compose.onNodeWithTag("privacy_listed").assertIsOff()
        compose.onNodeWithText("Save").performClick()
        // The listing choice is stored on the registration's opportunity, not on the user, so that
        // record is the one polled.
        val listed = { SignedIn.server.record("registrations", REGISTRATION).getAsJsonObject("opportunity").get("displayInParticipantListFinalValue").asBoolean }
        awaitIdle { !listed() }
        assertFalse(listed())
    }

    @Test
    fun theSettingsOpenAgainAfterSomeSecondsElsewhere() {
        val main = openPrivacySettings("0015g00000Ab2QrAAJ")
        awaitIdle { runCatching { compose.onNodeWithTag("privacy_attendance").assertIsOn() }.isSuccess }
        // Pops the screen without waiting; the time loop below lets that settle.
        compose.runOnUiThread { main.navController.popBackStack() }
        // The user is elsewhere in the app for six seconds, then opens the privacy settings again.
        repeat(120) {
            // 120 steps of 50 ms on both the looper and the compose clock make 6000 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeBy(50)
            compose.waitForIdle()
        }
        compose.runOnUiThread { main.navController.navigate(PrivacySettingsRoute.PRIVACY_SETTINGS.path) }
        // Reopening must show the stored on state again, so the toggle is awaited just as on the
        // first open.
        awaitIdle { runCatching { compose.onNodeWithTag("privacy_attendance").assertIsOn() }.isSuccess }
        compose.onNodeWithTag("privacy_attendance").assertIsOn()
    }

    private companion object {
        const val EVENT = "a0E5g000001GfsAAE"
        const val REGISTRATION = "a0G5g00000Reg6AAE"
    }
}
