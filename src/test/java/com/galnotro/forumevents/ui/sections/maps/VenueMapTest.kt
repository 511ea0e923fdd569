package com.galnotro.forumevents.ui.sections.maps

import android.Manifest
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import app.bravivan.MapPage
import app.core.EventDefaults
import app.core.EventStore
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.Site
import com.brabevel.engine.PointrEngineStandIn
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.R
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The venue on the map widget from the app's Maps tab, behind the licence the test accepts; the map
 * is MapLibre's on the renderer stand-in (ShadowMapView), the venue the engine stand-in's seed.
 */
@RunWith(RobolectricTestRunner::class)
class VenueMapTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var main: ActivityController<MainActivity>? = null

    /**
     * The activity is destroyed with its fragments, which ends the map's camera loop; the main
     * looper runs the loop's last pass so that nothing of this test runs in a later one (a loop
     * left running makes its pass on a destroyed map, and the next test's camera never moves).
     */
    @After
    fun closeTheApp() {
        PointrEngineStandIn.acceptLicenceForTest(false)
        main?.pause()?.stop()?.destroy()
        repeat(4) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(300)
        }
        // The camera registry's thread is left idle: its loop ended, not thrown out of it.
        val cameraThreads = Thread.getAllStackTraces().filterKeys { it.name == "class com.brabevel.CameraRegistry" }
        assertTrue("the camera thread ended", cameraThreads.isNotEmpty())
        assertFalse("the camera loop still runs", cameraThreads.values.any { trace -> trace.any { it.methodName.endsWith("runUpdateLoop") } })
    }

    /** Opens the Maps tab with location granted and the licence accepted, and waits for the venue. */
    private fun openTheVenue(): BraviVanFragment {
        SignedIn.asUser()
        Pointr.resetPointrInstance()
        PointrEngineStandIn.acceptLicenceForTest(true)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        EventDefaults.smartMapLocationId = "lcc-main"
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val main = Robolectric.buildActivity(MainActivity::class.java).also { this.main = it }.setup().get()
        val maps = compose.onNode(isSelectable() and hasText("Maps"))
        compose.waitUntil(10_000) {
            runCatching { maps.performClick() } // the tab shows once the profile allows it
            compose.waitForIdle()
            main.navController.currentDestination?.route?.startsWith("bravivan") == true
        }
        compose.waitUntil(5_000) { main.supportFragmentManager.findFragmentById(R.id.indoor_maps_container) != null }
        val fragment = main.supportFragmentManager.findFragmentById(R.id.indoor_maps_container) as BraviVanFragment
        compose.waitUntil(10_000) { fragment.mapWidget?.mapFragment?.site != null }
        compose.waitForIdle()
        return fragment
    }

    private val venue: Site get() = Pointr.getPointr()!!.siteManager!!.getSite("lcc-main")!!

    @Test
    fun theMapsTabShowsTheVenue() {
        val fragment = openTheVenue()

        assertEquals("RUNNING", fragment.binding.textViewStatus.text.toString())
        assertEquals("lcc-main", fragment.mapWidget!!.mapFragment!!.site!!.externalIdentifier)
        assertEquals(MapPage.CATEGORIES, fragment.braviVanViewModel!!.pointrLoadState.value)
    }

    @Test
    fun choosingALevelShowsItOnTheMap() {
        val fragment = openTheVenue()
        val firstFloor = venue.buildings[0].levels[1]

        // The screen's level selector writes the chosen level; the fragment's observer shows it.
        fragment.braviVanViewModel!!.mapSwitchState.value = firstFloor
        compose.waitUntil(10_000) { fragment.mapWidget!!.mapFragment!!.level?.index == 1 }

        assertEquals(venue.buildings[0].externalIdentifier, fragment.mapWidget!!.mapFragment!!.building!!.externalIdentifier)
        assertEquals(1, fragment.braviVanViewModel!!.mapSwitchState.value!!.index)
    }

    @Test
    fun tappingAPoiOrABuildingOpensTheDetails() {
        val fragment = openTheVenue()
        val map = fragment.mapWidget!!.mapFragment!!
        val viewModel = fragment.braviVanViewModel!!

        // A tap the map resolved to a POI: it is selected, highlighted and its details page opens.
        val room = Pointr.getPointr()!!.poiManager!!.getPoiByExternalIdentifier(venue, "a0R5g00000Rm2AAE")!!
        map.mapEventsWorker!!.notifyPoiSelected(room)
        compose.waitForIdle()
        assertEquals("Salle Léman", viewModel.selectedPoi.value!!.name)
        assertEquals(MapPage.POI_DETAILS, viewModel.pointrLoadState.value)
        assertSame(room, map.highlightedPoi)

        // A tap on a one-level building with one POI opens that POI.
        val pavilion = venue.buildings.single { it.externalIdentifier == "lake-pavilion" }
        map.mapEventsWorker!!.notifyBuildingSelected(pavilion)
        compose.waitForIdle()
        assertEquals("Pavilion Café", viewModel.selectedPoi.value!!.name)
        assertEquals("Pavilion Café", map.highlightedPoi!!.name)
    }
}
