package com.galnotro.forumevents

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The log-out screen (LogOutScreenKt.LogOutScreen through EmptyContentLambda): AuthActivity opened
 * with a "logout" extra, as App.postActivityLaunch opens it, shows it, and its button goes back to
 * the intro and finishes the activity.
 */
@RunWith(RobolectricTestRunner::class)
class LogOutScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun logOutExtraShowsTheScreenWhoseButtonReturnsToTheIntro() {
        SignedIn.asUser()
        val app = RuntimeEnvironment.getApplication()
        val auth = Robolectric.buildActivity(AuthActivity::class.java, Intent(app, AuthActivity::class.java).putExtra("logout", ""))
            .setup().get()
        compose.onNodeWithText("You are signed out").assertIsDisplayed()
        compose.onNodeWithText("Sign in again to continue using the app.").assertIsDisplayed()

        compose.onNodeWithText("Log out").performClick()
        // The button's coroutine restores the auth state on the IO dispatcher, then posts the launch.
        val until = System.currentTimeMillis() + 10_000
        while (shadowOf(app).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
        }
        assertEquals(IntroActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(auth.isFinishing)
    }
}
