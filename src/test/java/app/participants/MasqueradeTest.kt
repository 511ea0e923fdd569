package app.participants

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.compose.screens.MasqueradeAsRoute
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Masquerade (masquerade_as): staff find another user and continue as that user; others are refused. */
@RunWith(RobolectricTestRunner::class)
class MasqueradeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun noStoredUser() = runBlocking { CurrentUserManagement.clearAll() }

    private fun openMasquerade(user: String) {
        SignedIn.asUser(user)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        compose.runOnUiThread { main.navController.navigate(MasqueradeAsRoute.MASQUERADE_AS.path) }
        compose.onNodeWithText("Masquerade as").assertExists()
        compose.onNodeWithTag("search_field").performTextInput("Jonas")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Jonas Lindqvist")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Jonas Lindqvist").performClick()
    }

    @Test
    fun staffContinueAsTheChosenUserAndKeepTheirOwnToReturnTo() {
        openMasquerade(STAFF)
        for (i in 1..20) { Thread.sleep(250); compose.waitForIdle(); println("DEBUG $i " + MasqueradeScreen.viewModel.refreshFlow.liveData.value + " " + MasqueradeScreen.viewModel.updateFlow.liveData.value) }
        println("DEBUG refresh=" + MasqueradeScreen.viewModel.refreshFlow.liveData.value + " user=" + MasqueradeScreen.viewModel.user?.userId + " cur=" + CurrentUserManagement.getCurrentUser()?.userId)
        assertEquals(JONAS, CurrentUserManagement.getCurrentUser()?.userId)
        assertEquals(STAFF, CurrentUserManagement.getParentUser()?.userId)
    }

    @Test
    fun aMemberIsRefusedAndStaysThemselves() {
        openMasquerade(SignedIn.USER)
        awaitIdle { MasqueradeScreen.viewModel.refreshFlow.liveData.value is RepositoryDataState.GotError }
        assertNull(CurrentUserManagement.getMasqueradeSession())
        assertEquals(SignedIn.USER, CurrentUserManagement.getCurrentUser()?.userId)
    }

    /** Lets the app's background work and the main looper run until [done] holds (10 s at most). */
    private fun awaitIdle(done: () -> Boolean) {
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
