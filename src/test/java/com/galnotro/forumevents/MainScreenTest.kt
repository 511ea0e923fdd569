package com.galnotro.forumevents

import android.content.Intent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.performClick
import com.brabevel.core.management.Pointr
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import net.openid.appauth.AuthState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launch: IntroActivity hands off to MainActivity, whose main screen shows its bottom tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    @Test
    fun launchShowsMainScreenWithItsTabs() {
        SignedIn.asUser()
        val introController = SignedIn.start(IntroActivity::class.java, Intent(Intent.ACTION_MAIN))
        val intro = introController.get()
        compose.waitUntil(10_000) { shadowOf(intro).peekNextStartedActivity() != null }
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The intro finished itself; the host destroys it.
        introController.pause().stop().destroy()

        val main = SignedIn.start(MainActivity::class.java, next).get()
        // (the Maps tab joins them for a profile with the maps permission: app.forum.ui.SheetScreensTest)
        for (tab in listOf("Home", "Programme", "Search", "Connect")) {
            compose.onNode(isSelectable() and hasText(tab)).assertIsDisplayed()
        }
        // The Programme tab has no check: a click opens its route.
        compose.onNode(isSelectable() and hasText("Programme")).performClick()
        compose.waitForIdle()
        assertEquals("programme?preset_filter={preset_filter}&index={index}", main.navController.currentDestination?.route)
    }

    @Test
    fun launchWithNoSignInToRestoreOnlyGoesBackToTheIntro() {
        SignedIn.asUser()
        AuthStateManager.replace(AuthState()) // stored, but with no token
        Pointr.resetPointrInstance()
        val main = SignedIn.start(MainActivity::class.java).get()
        assertTrue(main.isFinishing)
        assertEquals(IntroActivity::class.java.name, shadowOf(main).nextStartedActivity?.component?.className)
        // Neither the maps SDK nor the main screen was started.
        assertNull(Pointr.getPointr())
        assertEquals(0, main.findViewById<android.view.ViewGroup>(android.R.id.content)!!.childCount)
    }
}
