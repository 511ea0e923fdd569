/*
 * Drives the followed-participants screen from start to end under Robolectric. It signs in through
 * SignedIn, starts MainActivity and navigates to the route. It then waits for the count text and a
 * scrollable list and scrolls to both expected rows. Next it types into the search bar until only
 * the matching row is left. Finally it clicks that row and checks that navigation lands on the
 * member route with that row's id.
 */
package app.participants

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import app.compose.screens.FollowedParticipantsRoute
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Followed participants: the people the user follows, with their count, a search and a way to each profile. */
@RunWith(RobolectricTestRunner::class)
class FollowedParticipantsTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Test
    fun listsTheFollowedPeopleFiltersThemAndOpensOne() {
        SignedIn.asUser()
        val main = SignedIn.start(MainActivity::class.java).get()
        // Reading navController sits inside runCatching so the wait keeps polling while the read
        // still throws; navigating before a read succeeds would fail.
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        compose.runOnUiThread { main.navController.navigate(FollowedParticipantsRoute.FOLLOWED_PARTICIPANTS.path) }
        compose.waitUntil(10_000) {
            // The scrolls below act on the node with a scroll-to-index action, so the wait needs
            // that node as well as the count text.
            compose.onAllNodes(hasText("2 followed participants")).fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().isNotEmpty()
        }
        // The list may be taller than the screen above the bottom bar: bring each row into view.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Jonas Lindqvist"))
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Mei Tanaka"))

        compose.onNodeWithTag("search_bar").performTextInput("Mei")
        compose.waitUntil(10_000) {
            // The filter counts as applied only when the non-matching row has left the tree and
            // the matching one is still there; checking only the second would pass before
            // filtering.
            compose.onAllNodes(hasText("Jonas Lindqvist")).fetchSemanticsNodes().isEmpty() &&
                compose.onAllNodes(hasText("Mei Tanaka")).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Mei Tanaka").performClick()
        compose.waitForIdle()
        // The destination keeps its route pattern with the placeholder, so the actual id is read
        // from the back-stack entry's arguments.
        assertEquals("member/{member_id}", main.navController.currentDestination?.route)
        assertEquals("0015g00000Ab3KpAAJ", main.navController.currentBackStackEntry?.arguments?.getString("member_id"))
    }
}
