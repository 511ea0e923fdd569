/*
 * Exercises my profile for a member and for a super admin account. startAs signs in and waits for
 * MainActivity's nav controller; openMyProfile navigates to the profile and waits for the current
 * user's name. The tests check the menu and the destination of one entry, and that the card comes
 * back after popping back from privacy settings once time has been advanced on both clocks. They
 * also check that log-out clears AuthStateManager's state and starts IntroActivity, and that the
 * log-back-in entry ends a masquerade started from the menu and restores the staff account.
 * CurrentUserManagement and AuthStateManager are shared, so each test ends with a log-out and a
 * clear.
 */
package app.participants

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.compose.screens.MyProfileRoute
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.forumevents.App
import com.galnotro.forumevents.IntroActivity
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * My profile (my_profile): the user's card and menu from the app's start, log-out; the masquerade entry
 * only for a super admin, and "Log back in as" to leave a masquerade.
 */
@RunWith(RobolectricTestRunner::class)
class MyProfileTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    /** Signs the user out as log-out does, so no later test reads the staff user or the masquerade token. */
    @After
    fun signedOut() = runBlocking {
        // The log-out comes first and the clear second, so the stored users are dropped after
        // whatever the log-out leaves behind.
        AuthStateManager.logout({}, {})
        CurrentUserManagement.clearAll()
    }

    private fun openMyProfile(main: MainActivity, name: String) {
        compose.runOnUiThread { main.navController.navigate(MyProfileRoute.INSTANCE.path) }
        // The user's name is the sign that the profile has loaded. Callers pass whoever is
        // current, and that changes during a masquerade.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(name)).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun startAs(user: String): MainActivity {
        SignedIn.asUser(user)
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        return main
    }

    @Test
    fun showsTheUsersCardAndMenuAndOpensAnEntry() {
        val main = startAs(SignedIn.USER)
        openMyProfile(main, "Amara Okafor")
        compose.onNodeWithText("My profile").assertExists()
        compose.onNodeWithText("Log out").assertExists()
        // a member is no super admin: no masquerade entry
        assertEquals(0, compose.onAllNodes(hasText("Masquerade as")).fetchSemanticsNodes().size)
        // Scrolls first, because the entry can lie below the visible part of the menu.
        compose.onNodeWithText("Privacy settings").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals("privacy_settings", main.navController.currentDestination?.route)
    }

    @Test
    fun backFromPrivacySettingsShowsTheUsersCardAgain() {
        val main = startAs(SignedIn.USER)
        openMyProfile(main, "Amara Okafor")
        compose.onNodeWithText("Privacy settings").performScrollTo().performClick()
        compose.waitForIdle()
        assertEquals("privacy_settings", main.navController.currentDestination?.route)
        // The user stays on the privacy settings for two seconds, then goes back.
        repeat(40) {
            // Both the main looper and the compose clock move 50 ms per step, 40 steps in all,
            // which makes 2000 ms. Advancing only one of them would leave work scheduled on the
            // other pending.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeBy(50)
            compose.waitForIdle()
        }
        compose.runOnUiThread { main.navController.popBackStack() }
        // Ten rounds of a 100 ms sleep plus idle, about one second, let the profile show again
        // before its text is checked.
        repeat(10) {
            Thread.sleep(100)
            compose.waitForIdle()
        }
        compose.onNodeWithText("Amara Okafor").assertExists()
        compose.onNodeWithText("Log out").assertExists()
    }

    @Test
    fun logOutSignsTheUserOutAndStartsTheIntroAgain() {
        val main = startAs(SignedIn.USER)
        openMyProfile(main, "Amara Okafor")
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        // The log-out is seen through AuthStateManager.authState turning null.
        awaitIdle { AuthStateManager.authState == null }
        assertNull(AuthStateManager.authState)
        val started = mutableListOf<String?>()
        awaitIdle {
            // nextStartedActivity hands out each recorded start once and returns null when none is
            // left, which ends the sequence. The class names collect into started, so a start
            // taken in an earlier round is kept.
            generateSequence { shadowOf(App.instance).nextStartedActivity }.mapTo(started) { it.component?.className }
            IntroActivity::class.java.name in started
        }
        // The list is the failure message, naming every activity class that was started.
        assertTrue(started.toString(), IntroActivity::class.java.name in started)
    }

    @Test
    fun aSuperAdminMasqueradesFromTheMenuAndLogsBackIn() {
        val main = startAs(STAFF)
        openMyProfile(main, "Claire Dubois")
        compose.onNodeWithText("Masquerade as").performScrollTo().performClick()
        compose.onNodeWithTag("search_field").performTextInput("Jonas")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Jonas Lindqvist")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Jonas Lindqvist").performClick()
        // The masquerade counts as done once a parent user is stored.
        awaitIdle { CurrentUserManagement.getParentUser() != null }
        assertEquals(JONAS, CurrentUserManagement.getCurrentUser()?.userId)

        // The profile now belongs to the chosen person, so openMyProfile waits for that name
        // instead.
        openMyProfile(main, "Jonas Lindqvist")
        compose.onNodeWithText("Log back in as Claire Dubois").performScrollTo().performClick()
        // Leaving the masquerade clears the parent user; the staff account is then current again
        // and no masquerade session is left.
        awaitIdle { CurrentUserManagement.getParentUser() == null }
        assertEquals(STAFF, CurrentUserManagement.getCurrentUser()?.userId)
        assertNull(CurrentUserManagement.getMasqueradeSession())
    }

    /** Lets the app's background work and the main looper run until [done] holds (10 s at most). */
    private fun awaitIdle(done: () -> Boolean) {
        // Waits at most 10 s of wall-clock time and never fails by itself; the assertions after
        // each call catch a timeout.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            compose.waitForIdle()
        }
    }

    private companion object {
        const val STAFF = "0015g00000Ab6PqAAJ"
        const val JONAS = "0015g00000Ab2QrAAJ"
    }
}
