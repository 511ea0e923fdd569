package app.members

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.LogOutScreenKt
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
import org.robolectric.annotation.Config

/**
 * The Connect tab from the app's start: the people list with its title and entries; each list opens from its
 * control (the tabs, the business cards entry, the shortlist entry).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ConnectTabTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    private fun openConnect(): MainActivity {
        SignedIn.asUser()
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val main = SignedIn.startMain(compose)
        compose.runOnIdle { LogOutScreenKt.getSharedMainViewModel().flowOne.liveData.observeForever { } }
        // The tab opens once the user's profile (and its participants-list permission) is loaded.
        compose.waitUntil(15_000) {
            compose.onNode(isSelectable() and hasText("Connect")).performClick()
            compose.waitForIdle()
            shown("Business cards from this event")
        }
        return main
    }

    @Test
    fun eachListOpensFromItsControl() {
        val main = openConnect()
        // The participants tab first, under the screen's title and its two entries.
        compose.waitUntil(15_000) { shown("Jonas Lindqvist") }
        compose.onNodeWithText("Participants").performClick()
        compose.onNodeWithText("Speakers").performClick()
        compose.waitUntil(15_000) { shown("Rafael Duarte") }
        compose.onNodeWithText("Organizations").performClick()
        compose.waitUntil(15_000) { shown("Gothenburg, Sweden") }
        // One card was exchanged at the forum's event (Jonas Lindqvist's).
        compose.waitUntil(15_000) { shown("1 business card") }
        compose.onNodeWithText("Business cards from this event").performClick()
        compose.waitForIdle()
        assertEquals("business_cards", main.navController.currentDestination?.route)
        compose.waitUntil(15_000) { shown("Chief Executive Officer") }
        compose.runOnUiThread { main.onBackPressedDispatcher.onBackPressed() }
        // The shortlist: Jonas is on it; Mei is followed without it.
        compose.waitUntil(15_000) { shown("1 participants") }
        // The entry (the participants tab's chip of the same name comes after it) opens the list it counts.
        compose.onAllNodesWithText("Shortlist")[0].performClick()
        compose.waitUntil(15_000) { shown("Jonas Lindqvist") }
        assertEquals("shortlist", main.navController.currentDestination?.route)
        assertFalse(shown("Mei Tanaka"))
        main.finish()
    }
}
