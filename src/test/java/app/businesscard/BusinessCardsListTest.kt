package app.businesscard

import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.BusinessCardsListRoute
import app.core.CurrentEvent
import app.core.EventPrefs
import app.core.userPreferencesStore
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The business cards list: the cards exchanged at the current event, a card opening its detail, the exchange sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BusinessCardsListTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    /** Lets the app run (network replies, navigation) until [text] shows, for up to 10 s. */
    private fun waitForText(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $text" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
        }
    }

    @Test
    fun listShowsTheEventsCardsAndOpensOne() {
        SignedIn.asUser()
        // At the 2026 annual meeting the seed user exchanged one card (with Jonas Lindqvist); the other is from another event.
        CurrentEvent.eventId = "a0E5g000001GfsAAE"
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitForIdle()
        main.navController.navigate(BusinessCardsListRoute.INSTANCE.path)
        waitForText("Jonas Lindqvist")
        compose.onNodeWithText("1 business card").assertExists()
        assertEquals(0, compose.onAllNodes(hasText("Tomás Herrera")).fetchSemanticsNodes().size)

        compose.onNodeWithText("Jonas Lindqvist").performClick()
        compose.waitForIdle()
        assertEquals("business_card_detail/{detail}", main.navController.currentDestination?.route)
        waitForText("View full profile")

        // Back on the list, its button opens the exchange sheet.
        compose.runOnUiThread { main.onBackPressedDispatcher.onBackPressed() }
        waitForText("1 business card")
        val sheetShown = { compose.onAllNodes(hasText("Scan a badge")).let { n -> (0 until n.fetchSemanticsNodes().size).any { n[it].isDisplayed() } } }
        assertFalse(sheetShown())
        compose.onNode(hasText("Exchange business cards") and hasClickAction()).performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Scan a badge").assertIsDisplayed()
    }

    @Test
    fun withoutCardsTheListSaysHowToGetOne() {
        SignedIn.asUser("0015g00000Ab2QrAAJ")
        // No stored current event (an earlier test's would be restored at start over the one set here).
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        // Jonas Lindqvist has no card from the 2026 summer meeting.
        CurrentEvent.eventId = "a0E5g000002SimAAE"
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitForIdle()
        main.navController.navigate(BusinessCardsListRoute.INSTANCE.path)
        waitForText("0 business cards")
    }
}
