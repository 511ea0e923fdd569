package com.galnotro.forumevents

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launch: IntroActivity hands off to MainActivity, whose main screen shows the five tabs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun launchShowsMainScreenWithFiveTabs() {
        signIn()
        val introController = Robolectric.buildActivity(IntroActivity::class.java, Intent(Intent.ACTION_MAIN)).setup()
        val intro = introController.get()
        compose.waitUntil(10_000) { shadowOf(intro).peekNextStartedActivity() != null }
        val next = shadowOf(intro).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // The intro finished itself; the host destroys it.
        introController.pause().stop().destroy()

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        for (tab in listOf("Home", "Programme", "Search", "Maps", "Connect")) {
            compose.onNodeWithText(tab, useUnmergedTree = true).assertIsDisplayed()
        }
        // The Programme tab has no check: a click opens its route.
        compose.onNodeWithText("Programme", useUnmergedTree = true).performClick()
        compose.waitForIdle()
        assertEquals("programme?preset_filter={preset_filter}&index={index}", main.navController.currentDestination?.route)
    }

    /** Stores a signed-in state, as AuthActivity leaves it after a sign-in. */
    private fun signIn() {
        val config = AuthorizationServiceConfiguration(Uri.parse("https://login.example/auth"), Uri.parse("https://login.example/token"))
        val request = TokenRequest.Builder(config, "test-client").setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("r").build()
        AuthStateManager.authState = AuthState(config).apply {
            update(TokenResponse.Builder(request).setAccessToken("test-token").setTokenType("Bearer").build(), null)
        }
        AuthStateManager.saveAuthState()
    }
}
