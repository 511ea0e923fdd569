package com.galnotro.forumevents.ui.sections.maps

import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bravivan.MapPage
import app.core.EventStore
import com.brabevel.core.management.Pointr
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.forumevents.R
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The Maps tab from the app's start, on the engine stand-in whose licence check refuses. */
@RunWith(RobolectricTestRunner::class)
class MapsTabTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private lateinit var controller: ActivityController<MainActivity>

    private fun openTheMapsTab(): BraviVanFragment {
        SignedIn.asUser()
        EventStore.storeEvent(runBlocking { ConnectivityClient.apiService.getEvent("a0E5g000001GfsAAE").body()!! })
        val main = SignedIn.start(MainActivity::class.java).also { controller = it }.get()
        val maps = compose.onNode(isSelectable() and hasText("Maps"))
        compose.waitUntil(10_000) {
            runCatching { maps.performClick() } // the tab shows once the profile allows it
            compose.waitForIdle()
            main.navController.currentDestination?.route?.startsWith("bravivan") == true
        }
        compose.waitUntil(5_000) { main.supportFragmentManager.findFragmentById(R.id.indoor_maps_container) != null }
        compose.waitForIdle()
        return main.supportFragmentManager.findFragmentById(R.id.indoor_maps_container) as BraviVanFragment
    }

    @Test
    fun mapsTabShowsThePermissionPanelAndSpinnerThenTheRefusedLicence() {
        val fragment = openTheMapsTab()
        // The licence check answers from the engine's own thread: VALIDATING until it refuses.
        compose.waitUntil(10_000) { fragment.binding.textViewStatus.text.toString() != "VALIDATING" }

        // No location permission yet: the panel stays; the spinner runs until Pointr runs.
        assertEquals(View.VISIBLE, fragment.binding.locationPermissionInfoView.visibility)
        assertEquals(View.VISIBLE, fragment.binding.progressSpinner.visibility)
        assertEquals("FAILED_VALIDATION", fragment.binding.textViewStatus.text.toString())
        // Nothing past the refusal: no map widget, and the map screen's sheet stays on its start
        // page (no search field, no categories).
        assertEquals(null, fragment.mapWidget)
        compose.onNodeWithText("Where to?").assertDoesNotExist()
        assertEquals(MapPage.POINTR_LOADING_AT_START, fragment.braviVanViewModel!!.pointrLoadState.value)
    }

    @Test
    fun pointrRunningAfterTheAppWentToTheBackgroundSetsTheWidgetUpOnReturn() {
        val fragment = openTheMapsTab()
        // The SDK reports RUNNING while the app is in the background (its state saved).
        controller.pause().stop()
        fragment.onStateUpdated(Pointr.State.RUNNING)
        controller.start().resume()
        compose.waitForIdle()
        assertTrue(fragment.mapWidget!!.isAdded)
    }
}
