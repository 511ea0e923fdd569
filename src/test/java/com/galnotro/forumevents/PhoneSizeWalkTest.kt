package com.galnotro.forumevents

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import com.galnotro.forumevents.ui.sections.maps.BraviVanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The walk from the app's start on a phone of 360 by 740 dp: each bottom tab and one way in
 * from it, by touch. Each control touched must have a size, lie inside the window, and lead where it
 * should (a control under a bar or covered by another view does not get the touch).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneSizeWalkTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private lateinit var main: MainActivity

    /** [what], at ([left], [top]) in the window and [width] by [height] px, is not 0 px and lies inside the window. */
    private fun assertOnScreen(what: String, left: Float, top: Float, width: Float, height: Float) {
        val window = main.window.decorView
        assertTrue("$what is ${width}x$height px at ($left, $top): 0 px, or not inside the ${window.width}x${window.height} window",
            width > 0 && height > 0 && left >= 0 && top >= 0 && left + width <= window.width && top + height <= window.height)
    }

    /** A touch at the centre of [what]'s node, once it shows; then waits until [reached] holds. */
    private fun tap(what: String, node: SemanticsNodeInteraction, reached: () -> Boolean) {
        val bounds = node.fetchSemanticsNode().boundsInWindow
        assertOnScreen(what, bounds.left, bounds.top, bounds.width, bounds.height)
        node.performTouchInput { click() }
        compose.waitUntil(10_000) { reached() }
    }

    /** A touch on the window at the centre of [what]'s view, as a finger gives it: it reaches what lies there. */
    private fun tap(what: String, view: View) {
        val (x, y) = IntArray(2).also { view.getLocationInWindow(it) }
        assertTrue("$what is not shown", view.isShown)
        assertOnScreen(what, x.toFloat(), y.toFloat(), view.width.toFloat(), view.height.toFloat())
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x + view.width / 2f, y + view.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun route() = main.navController.currentDestination?.route.orEmpty()

    private fun shown(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        return compose.onAllNodesWithText(text, substring).onFirst()
    }

    /** Whether a node with [text] shows in the window (a closed sheet's are 0 px, below the window, or gone). */
    private fun inWindow(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().any {
        !it.boundsInWindow.isEmpty && it.boundsInWindow.top >= 0 && it.boundsInWindow.bottom <= main.window.decorView.height
    }

    private fun tab(name: String, route: String) = tap("the $name tab", compose.onNode(isSelectable() and hasText(name))) { route().startsWith(route) }

    @Test
    fun eachTabAndOneWayInFromItAreReachedByTouchAtPhoneSize() {
        main = SignedIn.startMain(compose)
        val density = main.resources.displayMetrics.density
        assertEquals(360 * density, main.window.decorView.width.toFloat(), 0.5f)
        assertEquals(740 * density, main.window.decorView.height.toFloat(), 0.5f)

        // Home: the event's details. Each next tab is touched on the bar below the screen reached.
        tap("Event details", shown("Event details")) { route().startsWith("eventdetails") }
        // Programme: the filters sheet and its button, then the first session.
        tab("Programme", "programme")
        tap("Filters", compose.onNodeWithContentDescription("Filters")) { inWindow("Show results") }
        tap("Show results", compose.onNodeWithText("Show results")) { !inWindow("Show results") }
        tap("the first session", shown("Opening Plenary", substring = true)) { route().startsWith("session/") }
        // Search: the first trending session.
        tab("Search", "search")
        tap("the first trending session", shown("Opening Plenary", substring = true)) { route().startsWith("session/") }
        // Connect: the first participant.
        tab("Connect", "participants")
        tap("the first participant", shown("Amara Okafor")) { route().startsWith("member/") }
        // Maps (once the profile allows it): the location permission panel's buttons.
        compose.waitUntil(10_000) { compose.onAllNodes(isSelectable() and hasText("Maps")).fetchSemanticsNodes().isNotEmpty() }
        tab("Maps", "bravivan")
        compose.waitUntil(10_000) { main.supportFragmentManager.findFragmentById(R.id.indoor_maps_container) != null }
        compose.waitForIdle()
        val map = main.supportFragmentManager.findFragmentById(R.id.indoor_maps_container) as BraviVanFragment
        // "Not now" asks for the permissions the map needs ...
        tap("Not now", map.binding.notnowButtonLocationPermission)
        assertTrue("the touch on Not now did not reach it", map.trackingEnabled)
        assertNotNull("Not now asked for no permission", shadowOf(main).lastRequestedPermission)
        // ... and "Next", with location granted, closes the panel.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        tap("Next", map.binding.nextButtonLocationPermission)
        assertEquals("the touch on Next did not close the panel", View.GONE, map.binding.locationPermissionInfoView.visibility)
    }
}
