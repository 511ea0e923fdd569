package app.forum.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.compose.screens.LogOutScreenKt
import app.compose.screens.PrivacySettingsRoute
import app.core.EventStore
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The sheet scaffolds as the app joins them: the main screen's bottom bar (PermissionScaffold), whose Maps tab
 * shows only for a profile with the maps permission at an event with a map, and a titled sheet route.
 */
@RunWith(RobolectricTestRunner::class)
class SheetScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var mainController: ActivityController<MainActivity>? = null

    @After
    fun endTheActivity() {
        mainController?.pause()?.stop()?.destroy()
    }

    /** Starts the main screen for [user] with the event, as the API gives it, stored as the current one. */
    private fun start(user: String): MainActivity {
        SignedIn.asUser(user)
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent(EVENT).body()!! })
        return Robolectric.buildActivity(MainActivity::class.java).also { mainController = it }.setup().get()
    }

    /** The bar's tabs once the event's profile has loaded. */
    private fun tabsOnceTheProfileIsLoaded(): List<String> {
        // The bar observes the profile; its answer reaches the main thread as the composition idles.
        compose.waitUntil(15_000) {
            compose.waitForIdle()
            LogOutScreenKt.getSharedMainViewModel().flowOne.liveData.value is RepositoryDataState.HaveData<*>
        }
        compose.waitForIdle()
        return listOf("Home", "Programme", "Search", "Maps", "Connect").filter {
            compose.onAllNodes(isSelectable() and hasText(it)).fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun mapsTabShowsForAProfileWithTheMapsPermissionAtAnEventWithAMap() {
        start(SignedIn.USER)
        compose.waitUntil(10_000) { compose.onAllNodes(isSelectable() and hasText("Maps")).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(listOf("Home", "Programme", "Search", "Maps", "Connect"), tabsOnceTheProfileIsLoaded())
    }

    @Test
    fun noMapsTabWithoutTheMapsPermission() {
        start(USER_WITHOUT_MAPS)
        assertEquals(listOf("Home", "Programme", "Search", "Connect"), tabsOnceTheProfileIsLoaded())
    }

    @Test
    fun noMapsTabAtAnEventWithoutAMap() {
        val event = SignedIn.server.record("events", EVENT)
        val withoutMap = event.deepCopy().apply { getAsJsonObject("mainVenue").remove("smartMapLocationId") }
        SignedIn.server.store("events", withoutMap)
        try {
            start(SignedIn.USER)
            assertEquals(listOf("Home", "Programme", "Search", "Connect"), tabsOnceTheProfileIsLoaded())
        } finally {
            SignedIn.server.store("events", event)
        }
    }

    @Test
    fun aTitledSheetRouteShowsItsTitleOverItsContentAndBackLeavesIt() {
        val main = start(SignedIn.USER)
        compose.waitUntil(10_000) { runCatching { main.navController }.isSuccess }
        val from = main.navController.currentDestination?.route
        compose.runOnUiThread { main.navController.navigate(PrivacySettingsRoute.PRIVACY_SETTINGS.path) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag("privacy_attendance")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Privacy settings").assertIsDisplayed()

        // No sheet is open and the route has no onDismiss: back leaves the route.
        compose.runOnUiThread { main.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertEquals(from, main.navController.currentDestination?.route)
    }

    @Test
    fun homeTabFromMyBusinessCardShowsHome() {
        val main = start(SignedIn.USER)
        // Home -> My profile -> Customise my business card, then the Home tab.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("My profile")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("My profile").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Customise my business card")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Customise my business card").performClick()
        compose.waitForIdle()
        assertEquals("my_business_card?edit_profile={edit_profile}", main.navController.currentDestination?.route)

        compose.onNode(isSelectable() and hasText("Home")).performClick()
        compose.waitForIdle()
        assertEquals("home", main.navController.currentDestination?.route)
        assertNull(main.navController.previousBackStackEntry)
    }

    private companion object {
        const val EVENT = "a0E5g000001GfsAAE"
        const val USER_WITHOUT_MAPS = "0015g00000Ab2QrAAJ"
    }
}
