package app.bravivan

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.core.EventStore
import app.theme.AppTheme
import com.brabevel.core.management.Pointr
import com.brabevel.core.poi.models.Poi
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.engine.PathSessionStandIn
import com.brabevel.engine.PointrEngineStandIn
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.R
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/**
 * The first commit's map screen on the Maps tab (licence accepted by the test's own call, location
 * granted, the user standing at the venue's reception): search, a POI's card and the route to it,
 * and a session's map preview (its walking icon and time seen on its background) opening its room, on the
 * engine stand-in's seed venue.
 */
@RunWith(RobolectricTestRunner::class)
class IndoorMapScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var app: ActivityController<MainActivity>? = null

    /** The activity goes with its fragments, which ends the map's camera loop before the next test. */
    @After
    fun closeTheApp() {
        PointrEngineStandIn.acceptLicenceForTest(false)
        app?.pause()?.stop()?.destroy()
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(300)
        }
    }

    private fun mapFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.indoor_maps_container) as BraviVanFragment?

    /** The venue loads on the map's own threads: waited for in real time, the screen composing meanwhile. */
    private fun awaitTheVenue(main: MainActivity): BraviVanFragment {
        val end = System.currentTimeMillis() + 15_000
        while (mapFragment(main)?.mapWidget?.mapFragment?.site == null) {
            check(System.currentTimeMillis() < end) { "the venue did not load" }
            Thread.sleep(100)
            compose.waitForIdle()
        }
        compose.waitForIdle()
        return mapFragment(main)!!
    }

    /** The route the engine runs (the session the app started), once it runs to [name]. */
    private fun awaitTheRouteTo(name: String): PathSessionStandIn {
        compose.waitUntil(10_000) { ((PathSessionStandIn.current?.destination as Poi?)?.name) == name }
        return PathSessionStandIn.current!!
    }

    /**
     * The map widget takes the route into its path-finding view: the room, the arrival and the walk.
     * Its footer rises from the map's bottom edge; a touch on the screen at its Cancel ends the route.
     */
    private fun assertThePathFindingViewShows(map: BraviVanFragment, name: String) {
        val pathFinding = map.mapWidget!!.mapWidgetBinding!!.pathFindingView
        compose.waitUntil(10_000) {
            // The widget posts its views' work to the main looper, which runs it here as its clock moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            pathFinding.findViewById<TextView>(R.id.navigationFooterPoiNameTv)!!.text.toString() == name
        }
        assertTrue(pathFinding.findViewById<TextView>(R.id.navigationFooterDistanceTv)!!.text.contains("1 min"))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the footer's rise takes 450 ms
        compose.waitForIdle()
        val cancel = pathFinding.findViewById<View>(R.id.navigationFooterCancelBtn)!!
        val window = map.requireActivity().window.decorView
        val (x, y) = IntArray(2).also { cancel.getLocationInWindow(it) }
        assertTrue("Cancel at ($x,$y) is not inside the window", cancel.isShown && cancel.width > 0 && x >= 0 && y >= 0 &&
            x + cancel.width <= window.width && y + cancel.height <= window.height)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x + cancel.width / 2f, y + cancel.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PathSessionStandIn.STATE_ABORTED, PathSessionStandIn.current!!.state)
    }

    /** The app on the forum's event, its Maps tab open on the venue. */
    private fun openTheMapsTab(): MainActivity {
        SignedIn.asUser()
        Pointr.resetPointrInstance()
        PathSessionStandIn.current = null
        PointrEngineStandIn.acceptLicenceForTest(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val main = Robolectric.buildActivity(MainActivity::class.java).also { app = it }.setup().get()
        val maps = compose.onNode(isSelectable() and hasText("Maps"))
        compose.waitUntil(10_000) {
            runCatching { maps.performClick() } // the tab shows once the profile allows it
            compose.waitForIdle()
            main.navController.currentDestination?.route?.startsWith("bravivan") == true
        }
        awaitTheVenue(main)
        return main
    }

    /** Where the device puts the user: at the venue's reception, fed to the engine. */
    private fun standAtReception() {
        val site = Pointr.getPointr()!!.siteManager!!.getSite("lcc-main")!!
        val hall = site.buildings[0]
        Pointr.getPointr()!!.positionManager!!.feedCalculatedLocation(
            CalculatedLocation(46.43080, 6.91000, site, hall, hall.levels[0], CalculatedLocation.LocationType.INDOOR))
    }

    @Test
    fun searchShowsTheMatchingPoisAndAPoisCardAsksForTheRouteToIt() {
        val main = openTheMapsTab()
        val search = compose.onNodeWithTag("mapSearchField")

        search.performTextInput("hall")
        compose.onNodeWithText("1 results").assertExists()
        compose.onNodeWithText("Congress Hall").assertExists()
        // No position yet: no walking time.
        compose.onNodeWithText("1 minutes walk").assertDoesNotExist()

        standAtReception()
        search.performTextReplacement("hall ")
        search.performTextReplacement("hall")
        // The card: its building and level, and the walk from reception (90 s on the seed's path).
        compose.onNodeWithText("Main Hall, 1").assertExists()
        compose.onNodeWithText("1 minutes walk").assertExists()

        search.performTextReplacement("sauna")
        compose.onNodeWithText("0 results").assertExists()
        compose.onNodeWithText("Congress Hall").assertDoesNotExist()

        search.performTextReplacement("hall")
        compose.onNodeWithText("Congress Hall").performClick()
        // The POI's page lists the sessions held in the room (from the forum API).
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Opening Plenary", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The widget's loading screen goes once its map has moved to the room (on the map's own threads).
        val widget = mapFragment(main)!!.mapWidget!!.mapWidgetBinding!!
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); !widget.onboardingLoadingScreen.isShown }

        compose.onNodeWithText("1 minutes walk").performClick()
        assertEquals("Congress Hall", mapFragment(main)!!.braviVanViewModel!!.roomPois.value!!.name)
        // The path from reception: the seed's walk (about 97 m and one level up, at 1.2 m/s).
        assertEquals(91.0, awaitTheRouteTo("Congress Hall").path.travelTime, 1.0)
        assertThePathFindingViewShows(mapFragment(main)!!, "Congress Hall")
    }

    @Test
    fun aSessionsMapPreviewOpensItsRoomOnTheMap() {
        val main = openTheMapsTab()
        val tabMap = mapFragment(main)
        standAtReception()

        compose.onNode(isSelectable() and hasText("Programme")).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Opening Plenary", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Opening Plenary", substring = true).onFirst().performClick()
        // The session's room (Congress Hall) is a POI of the venue: its map preview shows the walk there.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("1 minutes walk").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1 minutes walk").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)

        // The map opens on the room (a map fragment of its own, not the tab's) and routes there.
        compose.waitUntil(10_000) { main.navController.currentBackStackEntry?.arguments?.getString("poi_id") == "p-congress-hall" }
        val roomMap = awaitTheVenue(main)
        assertNotSame(tabMap, roomMap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Congress Hall", roomMap.braviVanViewModel!!.roomPois.value!!.name)
        awaitTheRouteTo("Congress Hall")
        assertThePathFindingViewShows(roomMap, "Congress Hall")
    }

    /** Whether the middle half of [node]'s drawing holds a colour far from [background] (ARGB). */
    private fun drawsOn(node: SemanticsNodeInteraction, background: Int): Boolean {
        val image = node.captureToImage().asAndroidBitmap()
        return (image.width / 4 until image.width * 3 / 4).any { x ->
            (0 until image.height).any { y ->
                val pixel = image.getPixel(x, y)
                (0..2).sumOf { Math.abs((pixel shr (it * 8) and 0xFF) - (background shr (it * 8) and 0xFF)) } > 100
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    fun aSessionsMapPreviewShowsItsWalkingIconAndTimeOnItsBackground() {
        openTheMapsTab()
        standAtReception()
        compose.onNode(isSelectable() and hasText("Programme")).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Opening Plenary", substring = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Opening Plenary", substring = true).onFirst().performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("1 minutes walk").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("1 minutes walk").performScrollTo()
        // The preview's background is the theme's primary colour; its icon and walk show on it.
        val background = AppTheme.colors.primary.toArgb()
        val walk = compose.onNodeWithText("1 minutes walk", useUnmergedTree = true)
        assertTrue("the walking icon is not seen", drawsOn(walk.onParent().onChildren().filterToOne(hasContentDescription("content description")), background))
        assertTrue("the walking time is not seen", drawsOn(walk, background))
    }
}
