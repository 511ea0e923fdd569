/*
 * Robolectric tests that start a fresh Pointr on the test application for the lcc-main site and
 * drive the map screen's BraviVanViewModel and BraviVanEventsListener directly, asserting the
 * state they publish. Setup must run in order: reset the singleton, accept the licence, start,
 * drain the main looper, then set the site and event and install the view model. Positions reach
 * the engine only through standAt, so travel time and inside-site checks depend on whether a test
 * fed one. Other tests exercise the route scheduler, library views, the search adapter and
 * PermissionRegistry under window attach, detach and threads.
 */
package app.bravivan

import android.Manifest
import android.os.Looper
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import app.core.EventDefaults
import com.brabevel.core.management.Pointr
import com.brabevel.core.management.models.PTRParams
import com.brabevel.RoutePathScheduler
import com.brabevel.core.map.viewmodels.search.SearchItemViewModel
import com.brabevel.core.map.views.PTRMapFragment
import com.brabevel.core.map.views.PTRMapWidgetFragment
import com.brabevel.core.map.views.helper_views.PoiDetailTagView
import com.brabevel.core.map.views.helper_views.joystick.PinJoystickView
import com.brabevel.core.map.views.search.adapters.ExpandableSearchListAdapter
import com.brabevel.core.poi.models.PoiGroup
import com.brabevel.core.util.CppSharedPtr
import com.brabevel.core.positioning.model.CalculatedLocation
import com.brabevel.core.util.PermissionRegistry
import com.brabevel.engine.PointrEngineStandIn
import com.galnotro.forumevents.R
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The map jobs behind the licence (accepted by the test's own call), through the map screen's view
 * model and map listener on the engine stand-in's seed venue (stubs/maps/seed.json, site lcc-main).
 */
@RunWith(RobolectricTestRunner::class)
class IndoorMapJobsTest {
    /**
     * Built fresh in each setup and installed in IndoorMapScreenKt.braviVanViewModel, so listener
     * calls in the tests update this instance.
     */
    private lateinit var viewModel: BraviVanViewModel
    private lateinit var pointr: Pointr

    @Before
    fun runPointrForTheEventsVenue() {
        // a Pointr left by an earlier test (the Maps tab's) keeps that test's listeners: this one is built afresh
        Pointr.resetPointrInstance()
        // The licence is accepted before Pointr.with and start; teardown revokes it so no later
        // test inherits an accepted licence.
        PointrEngineStandIn.acceptLicenceForTest(true)
        pointr = Pointr.with(RuntimeEnvironment.getApplication(), PTRParams("client", "licence", "https://localhost"))
        pointr.start()
        // Drains work that start posted to the main looper before any test reads the site.
        shadowOf(Looper.getMainLooper()).idle()
        EventDefaults.smartMapLocationId = "lcc-main"
        viewModel = BraviVanViewModel()
        viewModel.eventId = "a0E5g000001GfsAAE"
        IndoorMapScreenKt.braviVanViewModel = viewModel
    }

    @After
    fun stop() {
        pointr.stop()
        PointrEngineStandIn.acceptLicenceForTest(false)
    }

    /**
     * Looked up again on each read; a missing site manager or site fails the test through !!.
     */
    private val site get() = pointr.siteManager!!.getSite("lcc-main")!!

    /** Where the device says the user stands, fed as PositionManager.feedCalculatedLocation takes it. */
    private fun standAt(lat: Double, lon: Double, buildingIndex: Int, levelIndex: Int) {
        // An index past the site's buildings or the building's levels throws here, before anything
        // is fed.
        val building = site.buildings[buildingIndex]
        val location = CalculatedLocation(lat, lon, site, building, building.levels[levelIndex], CalculatedLocation.LocationType.INDOOR)
        pointr.positionManager!!.feedCalculatedLocation(location)
    }

    @Test
    fun changingLevelStoresTheNewLevelOnce() {
        val firstFloor = site.buildings[0].levels[1]
        // The listener gets a new fragment and a detached PTRMapFragment; only its effect on the
        // view model is checked.
        BraviVanEventsListener(BraviVanFragment()).mapDidChangeLevel(PTRMapFragment(), firstFloor, true)
        assertEquals(1, viewModel.mapSwitchState.value!!.index)

        // The same level again (by index) does not rewrite the state.
        val stored = viewModel.mapSwitchState.value
        BraviVanEventsListener(BraviVanFragment()).mapDidChangeLevel(PTRMapFragment(), site.buildings[0].levels[1], false)
        // === checks identity: a second call with an equal level index, but a different Level
        // object and a false flag, must leave the stored state object in place.
        assertTrue(stored === viewModel.mapSwitchState.value)
    }

    @Test
    fun tappingAPoiOpensItsDetails() {
        val room = pointr.poiManager!!.getPoiByExternalIdentifier(site, "a0R5g00000Rm2AAE")!!
        BraviVanEventsListener(BraviVanFragment()).mapDidReceiveTapOnPoi(PTRMapFragment(), room)

        assertEquals("Salle Léman", viewModel.selectedPoi.value!!.name)
        // A POI tap both selects the POI and switches the page to its details.
        assertEquals(MapPage.POI_DETAILS, viewModel.pointrLoadState.value)
    }

    @Test
    fun tappingABuildingWithOneLevelAndOnePoiOpensThatPoi() {
        val pavilion = site.buildings.single { it.externalIdentifier == "lake-pavilion" }
        BraviVanEventsListener(BraviVanFragment()).mapDidReceiveTapOnBuilding(PTRMapFragment(), pavilion)

        assertEquals("Pavilion Café", viewModel.selectedPoi.value!!.name)
        assertEquals(MapPage.POI_DETAILS, viewModel.pointrLoadState.value)
    }

    @Test
    fun categoriesListTheVenuesTypesAndEachListsItsPois() {
        // The venue's types in its order, less those the app has no label for (info-desk).
        val categories = viewModel.loadPoiCategories() as List<PoiCategory>
        // Five types in venue order, so index 4 is food-beverage and carries the label Food.
        assertEquals(listOf("meeting-space", "lounge", "toilets", "printing-service", "food-beverage"), categories.map { it.type })
        assertEquals("Food", categories[4].displayName)

        val rooms = viewModel.getPoisForCategory(categories[0]) as List<com.brabevel.core.poi.models.Poi>
        assertEquals(listOf("Congress Hall", "Salle Léman", "Workshop Room B", "Press Room"), rooms.map { it.name })
        assertEquals("food-beverage", viewModel.findCategoryForPoi(pointr.poiManager!!.getPoiByIdentifier(site, "p-cafe"))!!.type)
        // A POI of an unlabelled type falls back to the miscellaneous category.
        assertEquals("miscellanous", viewModel.findCategoryForPoi(pointr.poiManager!!.getPoiByIdentifier(site, "p-reception"))!!.type)
    }

    @Test
    fun searchFindsPoisByTitleOrKeywordAndAnEmptyQueryListsAll() {
        // The query matches no title and differs in case, so the match comes from a keyword
        // compared without case.
        viewModel.searchPois("COFFEE")
        assertEquals(listOf("Pavilion Café"), viewModel.searchResults.value!!.map { it.name })

        viewModel.searchPois("")
        // An empty query yields every POI searched over, nine on this site.
        assertEquals(9, viewModel.searchResults.value!!.size)
    }

    @Test
    fun aSessionsRoomIsFoundByExternalIdThenByKeyword() {
        assertEquals("Salle Léman", viewModel.findPoiByRoomId("a0R5g00000Rm2AAE")!!.name)
        // No POI has this external identifier, so the lookup falls back to keywords.
        assertEquals("Print corner", viewModel.findPoiByRoomId("printer")!!.name)
        assertNull(viewModel.findPoiByRoomId("r-nowhere"))
    }

    @Test
    fun walkingTimeToAPoiNeedsAPositionAndCountsTheStairs() {
        val alpine = viewModel.findPoiByRoomId("a0R5g00000Rm1AAE")!!
        // Setup feeds no position, so the estimate is null until standAt runs.
        assertNull(BraviVanViewModel.estimateTravelTime(alpine))

        // From reception (ground floor) up to Congress Hall: ~97 m apart plus one level (12 m), at 1.2 m/s.
        standAt(46.43080, 6.91000, 0, 0)
        // About (97 + 12) / 1.2 ≈ 90.8 s, asserted as the whole number 90.
        assertEquals(90, BraviVanViewModel.estimateTravelTime(alpine))
    }

    @Test
    fun theRouteAClosedPoiCardAskedForCountsAsCancelled() {
        // With no position fed, the route to the room waits for one; closing the card cancels it
        // (PoiDetailsEventsHandler), and its result must then be dropped (RouteSummaryResultHandler).
        val room = pointr.poiManager!!.getPoiByExternalIdentifier(site, "a0R5g00000Rm2AAE")!!
        val routes = RoutePathScheduler()
        routes.schedulePathCalculation(PTRMapWidgetFragment(), room, null)
        assertFalse(routes.isPendingCancelled())

        routes.cancelPending()
        assertTrue(routes.isPendingCancelled())
    }

    @Test
    fun insideTheVenueOnlyWithinItsBounds() {
        // No position has been fed yet, so the user counts as outside.
        assertFalse(viewModel.isUserInsideSite())

        standAt(46.42995, 6.91280, 1, 0)
        assertTrue(viewModel.isUserInsideSite())

        // Same longitude, latitude 0.01° further north, roughly 1.1 km away, which lies outside
        // the site's bounds.
        standAt(46.44000, 6.91280, 1, 0)
        assertFalse(viewModel.isUserInsideSite())
    }

    @Test
    fun aPoiTagNamedAfterItsViewLeftTheWindowAndCameBackShowsTheName() {
        val app = RuntimeEnvironment.getApplication()
        // Adding the frame through WindowManager gives it a window, so views added to it get
        // attached.
        val list = FrameLayout(app).also { app.getSystemService(WindowManager::class.java)!!.addView(it, WindowManager.LayoutParams()) }
        shadowOf(Looper.getMainLooper()).idle()
        val tag = PoiDetailTagView(app, null)
        // As a list does with its rows: the tag leaves the window and is attached again.
        list.addView(tag)
        list.removeView(tag)
        list.addView(tag)
        assertTrue(tag.isAttachedToWindow)

        tag.setTagName("Wi-Fi")
        // Posted text updates run only when the main looper is drained, so the text is read after
        // this.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Wi-Fi", tag.findViewById<TextView>(R.id.poiDetailTagTextView)!!.text.toString())
    }

    @Test
    fun aSearchGroupsChildRowsGiveThePoisTheyShow() {
        val pois = listOf("p-congress-hall", "p-cafe", "p-reception").map { pointr.poiManager!!.getPoiByIdentifier(site, it)!! }
        val adapter = ExpandableSearchListAdapter(object : ExpandableSearchListAdapter.ItemEventListener {
            override fun onEvent(item: SearchItemViewModel?, type: Int, groupPosition: Int?, view: android.view.View?) {}
        })
        adapter.items.add(SearchItemViewModel.PoiGroupViewModel("group", PoiGroup(CppSharedPtr(null)), pois, null))

        // The group's row shows its first POI; its child rows the others, in order.
        assertEquals(2, adapter.getChildrenCount(0))
        assertTrue(pois[1] === adapter.getChild(0, 0))
        assertTrue(pois[2] === adapter.getChild(0, 1))
        // Child ids are the POI id's hashCode widened to Long, here for the café at child 0.
        assertEquals(pois[1].id.hashCode().toLong(), adapter.getChildId(0, 0))
    }

    @Test
    fun thePinJoysticksRelayThreadEndsWhenItLeavesTheWindowAndStartsAgainWhenItComesBack() {
        val app = RuntimeEnvironment.getApplication()
        val window = FrameLayout(app).also { app.getSystemService(WindowManager::class.java)!!.addView(it, WindowManager.LayoutParams()) }
        shadowOf(Looper.getMainLooper()).idle()
        // Relay threads are found by name across the whole JVM; those alive before the view is
        // added are set aside.
        fun relayThreads() = Thread.getAllStackTraces().keys.filter { it.name == "TouchHandlerThread" }.toSet()
        val others = relayThreads()
        val joystick = PinJoystickView(app)
        window.addView(joystick)
        // single fails unless adding the view started exactly one new relay thread.
        val own = (relayThreads() - others).single()

        window.removeView(joystick)
        // Waits at most 2 s for the thread to end after the view leaves the window.
        own.join(2_000)
        assertFalse("the relay thread ended with the view", own.isAlive)

        window.addView(joystick)
        // The first thread has ended, so exactly one new one means reattaching started a fresh
        // thread.
        assertEquals(1, (relayThreads() - others).size)
        window.removeView(joystick)
    }

    @Test
    fun aListenerRemovedWhileTheGrantIsToldLeavesTheOthersTold() {
        val app = RuntimeEnvironment.getApplication()
        val registry = PermissionRegistry(app)
        val scan = listOf(Manifest.permission.BLUETOOTH_SCAN)
        val lastTold = CountDownLatch(1)
        val second = object : PermissionRegistry.Listener {
            override fun onPermissionGranted(permissions: List<String>) {}
        }
        // While the first listener is told, the second one's screen closes and removes it.
        val first = object : PermissionRegistry.Listener {
            override fun onPermissionGranted(permissions: List<String>) {
                val removed = CountDownLatch(1)
                // Removal runs on another thread while this callback is still running, so it
                // overlaps the registry's notification pass.
                thread { registry.removeListener(scan, second); removed.countDown() }
                // Waits up to 500 ms for the removal, keeping the first callback open until it is
                // done or the wait ends.
                removed.await(500, TimeUnit.MILLISECONDS)
            }
        }
        val third = object : PermissionRegistry.Listener {
            override fun onPermissionGranted(permissions: List<String>) { lastTold.countDown() }
        }
        val listeners = listOf(first, second, third)
        // The permission is not yet granted, so each check returns false and registers its
        // listener, in the order first, second, third.
        listeners.forEach { assertFalse(registry.checkPermissionsOrStartChecking(scan, it)) }

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN)
        // The latch opens only when notification reaches the third listener after the second was
        // removed partway through.
        assertTrue("the third listener is told", lastTold.await(5, TimeUnit.SECONDS))
        registry.stop()
        // The registry holds its listeners weakly: they are kept until here.
        assertEquals(3, listeners.size)
    }
}
