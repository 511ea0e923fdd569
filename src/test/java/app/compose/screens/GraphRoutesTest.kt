package app.compose.screens

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.galnotro.forumevents.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The graph's routes on the first commit's contents, from the app's start as a user goes through them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GraphRoutesTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aCoChairsMessageButtonOpensAConversationWithThem() {
        val main = SignedIn.startMain(compose)
        // Home (DetailScreenRoute 0) at the current event, its details, a co-chair's profile (ScreenRoute 3).
        SignedIn.waitUntil { compose.waitForIdle(); shown("Event details") }
        compose.onAllNodesWithText("Event details").onFirst().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Co-chairs") }
        compose.onAllNodesWithText("View all").onFirst().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText("Mei Tanaka").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Mei Tanaka")[1].performClick()
        SignedIn.waitUntil { compose.waitForIdle(); shown("Message") }
        // The message button's chat_loading/{channels} (ComposeDestination 2) makes the conversation and gives way to it.
        compose.onAllNodesWithText("Message").onFirst().performClick()
        SignedIn.waitUntil { compose.waitForIdle(); main.navController.currentDestination?.route == "chat/{channel_url}" }
        SignedIn.waitUntil { compose.waitForIdle(); shown("There are no messages yet") }
        assertEquals(listOf("home", "eventdetails", "member", "chat"),
            main.navController.currentBackStack.value.mapNotNull { it.destination.route?.substringBefore('?')?.substringBefore('/') })
        main.finish()
    }
}
