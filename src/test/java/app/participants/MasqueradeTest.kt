/*
 * Checks the masquerade screen for two signed-in users: a staff account and a member. The staff
 * account ends up acting as the chosen person while CurrentUserManagement keeps the staff account
 * as the parent user. The member's attempt leaves no masquerade session. Both tests go through
 * openMasquerade, which signs in, starts MainActivity, navigates to the route, searches and clicks
 * the result, and then awaitIdle polls the shared user state. Stored users are cleared before each
 * test, and the session is logged out after it, because CurrentUserManagement and AuthStateManager
 * are shared objects that every test reads.
 */
package app.participants

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.compose.screens.MasqueradeAsRoute
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Masquerade (masquerade_as): staff find another user and continue as that user; others are refused. */
@RunWith(RobolectricTestRunner::class)
class MasqueradeTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Before
    fun noStoredUser() = runBlocking { CurrentUserManagement.clearAll() }

    /** Signs the user out as log-out does, so no later test reads the staff user or the masquerade token. */
    @After
    fun signedOut() = runBlocking {
        // Both callbacks are empty, so nothing here waits on how the log-out ends; clearAll
        // follows to drop the stored users.
        AuthStateManager.logout({}, {})
        CurrentUserManagement.clearAll()
    }

    private fun openMasquerade(user: String) {
        SignedIn.asUser(user)
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        compose.runOnUiThread { main.navController.navigate(MasqueradeAsRoute.MASQUERADE_AS.path) }
        compose.onNodeWithText("Masquerade as").assertExists()
        // The search waits until the result row is in the tree before clicking, because the
        // results come in after the text is typed.
        compose.onNodeWithTag("search_field").performTextInput("Jonas")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Jonas Lindqvist")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Jonas Lindqvist").performClick()
    }

    @Test
    fun staffContinueAsTheChosenUserAndKeepTheirOwnToReturnTo() {
        openMasquerade(STAFF)
        // The switch is awaited through the parent user, which stays null until then because the
        // stored users were cleared before the test.
        awaitIdle { CurrentUserManagement.getParentUser() != null }
        assertEquals(JONAS, CurrentUserManagement.getCurrentUser()?.userId)
        assertEquals(STAFF, CurrentUserManagement.getParentUser()?.userId)
    }

    @Test
    fun aMemberIsRefusedAndStaysThemselves() {
        openMasquerade(SignedIn.USER)
        // masqueradeUser reports the refusal (a reply without a token) as NoDataAvailable
        awaitIdle { MasqueradeScreen.viewModel.refreshFlow.liveData.value.let { it is RepositoryDataState.GotError || it is RepositoryDataState.NoDataAvailable } }
        assertNull(CurrentUserManagement.getMasqueradeSession())
        assertEquals(SignedIn.USER, CurrentUserManagement.getCurrentUser()?.userId)
    }

    /** Lets the app's background work and the main looper run until [done] holds (10 s at most). */
    private fun awaitIdle(done: () -> Boolean) {
        // Waits at most about 10 s of wall-clock time and returns without failing when time runs
        // out, so the assertions after each call report the failure.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            // Each round sleeps to let the app's background work progress, then lets the UI settle
            // before done is checked again.
            compose.waitForIdle()
        }
    }

    private companion object {
        const val STAFF = "0015g00000Ab6PqAAJ"
        const val JONAS = "0015g00000Ab2QrAAJ"
    }
}
