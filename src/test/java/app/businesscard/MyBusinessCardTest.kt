package app.businesscard

import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.MyBusinessCardRoute
import app.core.EventStore
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** My business card: its face from the forum API, then customising it picks an artwork and saves it to the profile. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyBusinessCardTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    /** Lets the app run (network replies, delayed navigation) until [done] holds, for up to 10 s. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The composition's delays (the 50 ms before the card opens again) run on the test's clock.
            compose.mainClock.advanceTimeBy(50)
            compose.waitForIdle()
        }
    }

    private fun waitForText(text: String) = waitFor { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun myCardIsCustomisedWithAnArtwork() {
        SignedIn.asUser()
        // As sign-in does (AuthTokenCallback): the user from the id token becomes the current user.
        AuthStateManager.parseUser(SignedIn.server.accessToken(SignedIn.USER))!!.saveAsCurrentUser()
        // The forum's event is the current one, as choosing it on the events list stores it (the picker reads the stored event).
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitForIdle()
        main.navController.navigate(MyBusinessCardRoute(true).path)
        waitForText("Amara Okafor")
        compose.onNodeWithText("Edit contact details").assertExists()

        compose.onNodeWithText("Customise").performClick()
        waitForText("Start customising")
        compose.onNodeWithText("Start customising").performClick()
        // The picker offers the event's artwork backgrounds first; the first page is chosen.
        waitForText("Lena Aebischer")
        compose.onNodeWithText("Confirm").performClick()
        waitFor { main.navController.currentDestination?.route?.startsWith("my_business_card?") == true }
        assertEquals("bg-1", SignedIn.server.record("users", SignedIn.USER).get("businessCardBackgroundId").asString)
    }

    @Test
    fun anArtworksArtistDetailsOpenFromThePicker() {
        SignedIn.asUser()
        AuthStateManager.parseUser(SignedIn.server.accessToken(SignedIn.USER))!!.saveAsCurrentUser()
        // The forum's event is the current one, as choosing it on the events list stores it (the picker reads the stored event).
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val main = SignedIn.start(MainActivity::class.java).get()
        compose.waitForIdle()
        main.navController.navigate(MyBusinessCardRoute(true).path)
        waitForText("Customise")
        compose.onNodeWithText("Customise").performClick()
        waitForText("Start customising")
        compose.onNodeWithText("Start customising").performClick()
        waitForText("Lena Aebischer")
        // The artwork card's flip icon (the clickable without text on the shown page) turns it to the artist's side.
        val icons = compose.onAllNodes(hasClickAction() and !hasText("", substring = true))
        (0 until icons.fetchSemanticsNodes().size).map { icons[it] }.first { it.isDisplayed() }.performClick()
        waitForText("View more")
        compose.onNodeWithText("View more").performClick()
        waitFor { main.navController.currentDestination?.route == "my_business_card_artist_details/{artist}" }
        waitForText("Painter of lake and mountain light.")
        compose.onNodeWithText("Lena Aebischer").assertExists()
        compose.onNodeWithText("Vevey Switzerland").assertExists()
    }
}
