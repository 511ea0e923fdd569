/*
 * Drives the app from its signed-in start through the bottom bar's Search tab, using Compose test
 * finders. The first test types into the field tagged searchField and waits for results to appear.
 * It then presses each per-kind button and checks which names show or stay absent. The second test
 * leaves the tab, moves the main looper six seconds ahead, comes back and types a new query, then
 * expects the no-results message.
 */
package search

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.galnotro.forumevents.SignedIn
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Search: from the app's start, the Search tab finds the current event's sessions, people and organisations. */
@RunWith(RobolectricTestRunner::class)
class SearchTabTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    /**
     * Polls for up to 15 seconds until at least one node has the text. An empty match gives an
     * empty list rather than a failure, so the wait keeps polling while results load.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun searchTabShowsTheMatchesOfATypedQuery() {
        val main = SignedIn.startMain(compose)
        compose.onNode(isSelectable() and hasText("Search")).performClick()
        compose.onNodeWithTag("searchField").performTextInput("energy")
        // Best matches mix the kinds: sessions first, then people.
        waitForText("Press Conference: Energy Outlook 2027")
        waitForText("Amara Okafor")
        // This is checked right after the matches appear, so it holds for the list as rendered at
        // that moment.
        compose.onNodeWithText("Trade Ministers' Breakfast").assertDoesNotExist()
        // Each tab pages through its own kind, under the count the stand-in gives.
        compose.onNodeWithTag("participantsButton").performClick()
        waitForText("2 sessions")
        compose.onNodeWithText("Energy Utilities Leaders: Community Meeting").assertExists()
        compose.onNodeWithTag("speakersButton").performClick()
        waitForText("1 participants")
        compose.onNodeWithText("Amara Okafor").assertExists()
        compose.onNodeWithText("Jonas Lindqvist").assertDoesNotExist()
        compose.onNodeWithTag("organizationsButton").performClick()
        waitForText("Luma Energy")
        compose.onNodeWithText("Nordvik Shipping").assertDoesNotExist()
        main.finish()
    }

    @Test
    fun searchShownAgainAfterTheLiveDataTimeoutSearchesAgain() {
        val main = SignedIn.startMain(compose)
        compose.onNode(isSelectable() and hasText("Search")).performClick()
        compose.onNodeWithTag("searchField").performTextInput("energy")
        waitForText("Press Conference: Energy Outlook 2027")
        // Away from the tab for longer than the results' LiveData keeps its collection alive.
        compose.onNode(isSelectable() and hasText("Home")).performClick()
        compose.waitForIdle()
        // idleFor moves the Robolectric main looper's clock six seconds ahead and runs what became
        // due, so delays posted to it expire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        compose.onNode(isSelectable() and hasText("Search")).performClick()
        // Clears the earlier query so that the new text replaces it instead of being appended to
        // it.
        compose.onNodeWithTag("searchField").performTextClearance()
        compose.onNodeWithTag("searchField").performTextInput("zzqx")
        // Only a search run after the return can show this message, since the old results were for
        // "energy".
        waitForText("No results match your search")
        main.finish()
    }
}
