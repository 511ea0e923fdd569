package app.screens

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.core.CurrentEvent
import app.core.EventDefaults
import app.core.EventPrefs
import app.core.userPreferencesStore
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The current event's useful information on home, from the app's start (the event chosen on the events list): before the
 * event (the seed's phase), the home header lists the entries meant for all or mobile; once it has begun, Documents lists them
 * and an entry's sheet shows its text.
 */
@RunWith(RobolectricTestRunner::class)
class UsefulInformationTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    /** Runs the main looper while it waits (the documents' answer is posted to it). */
    private fun waitForText(text: String) =
        SignedIn.waitUntil { compose.waitForIdle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun openHome(): MainActivity {
        val main = SignedIn.startMain(compose)
        waitForText("Global Futures Summit 2027")
        compose.onAllNodesWithText("Global Futures Summit 2027").onFirst().performClick()
        waitForText("Event details")
        return main
    }

    /** Choosing the event stored it as the current one: cleared for later tests. */
    @After
    fun forgetEvent() {
        runBlocking { RuntimeEnvironment.getApplication().userPreferencesStore.updateData { EventPrefs.getDefaultInstance() } }
        CurrentEvent.eventId = null
        EventDefaults.id = null
    }

    @Test
    fun onceTheEventHasBegunAnEntryUnderDocumentsShowsItsText() {
        val event = SignedIn.server.record("events", "a0E5g000001GfsAAE")
        SignedIn.server.store("events", event.deepCopy().apply { addProperty("phase", "during") })
        try {
            openHome()
            waitForText("Useful information")
            // The entries come in beside the documents: a tap before they are in opens an empty sheet, which stays closed.
            SignedIn.waitUntil { HomeScreenKt.getViewModel().usefulInfoFlow.liveData.value is RepositoryDataState.HaveData<*> }
            compose.onNodeWithText("Useful information").performScrollTo().performClick()
            waitForText("Badge pick-up")
            compose.onNodeWithText("Badge pick-up").performClick()
            waitForText("Collect your badge at the accreditation desk, Hall A, from 17 January 10:00.")
        } finally {
            SignedIn.server.store("events", event)
        }
    }

    @Test
    fun aFeaturedDocumentOpensOnceInTheWebView() {
        val event = SignedIn.server.record("events", "a0E5g000001GfsAAE")
        SignedIn.server.store("events", event.deepCopy().apply { addProperty("phase", "during") })
        try {
            val main = openHome()
            waitForText("Featured documents")
            compose.onNodeWithText("Featured documents").performScrollTo().performClick()
            waitForText("Summit participant guide")
            compose.onAllNodesWithText("Summit participant guide").onFirst().performClick()
            SignedIn.waitUntil { compose.waitForIdle(); main.navController.currentDestination?.route == "web_view_page/{url}" }
            assertEquals("https://files.example/library/gfs27-guide.pdf", main.navController.currentBackStackEntry?.arguments?.getString("url"))
            // The document's selection is cleared once it opens, so later passes do not open it again.
            assertFalse(main.navController.previousBackStackEntry?.destination?.route == "web_view_page/{url}")
        } finally {
            SignedIn.server.store("events", event)
        }
    }

    @Test
    fun beforeTheEventTheHeaderListsTheEntriesForMobile() {
        openHome()
        waitForText("Shuttle service")
        compose.onNodeWithText("Badge pick-up").assertExists()
        // The entry meant for the web is left out.
        compose.onNodeWithText("Printing the programme").assertDoesNotExist()
    }
}
