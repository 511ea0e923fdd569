package app.participants

import android.Manifest
import android.app.NotificationManager
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.compose.screens.MyProfileRoute
import com.galnotro.forumevents.SignedIn
import com.galnotro.forumevents.ui.bottomnav.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Notification settings (notifications_settings), opened from my profile: the toggles start from the
 * stored settings, Save writes the changed one; back with unsaved changes asks before leaving; the push
 * switch asks for the notification permission or opens the system's settings.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    /** The settings of the seed's first user: the follow group's one push row is the fourth toggle. */
    private fun openSettings(): MainActivity {
        val activity = SignedIn.startMain(compose)
        compose.runOnUiThread { activity.navController.navigate(MyProfileRoute.INSTANCE.path) }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Amara Okafor")).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Notifications")[0].performScrollTo().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Follow")).fetchSemanticsNodes().isNotEmpty() }
        return activity
    }

    private fun privacy(key: String) =
        SignedIn.server.record("users", SignedIn.USER).getAsJsonObject("privacy").get(key).asBoolean

    @Test
    fun savingAChangedToggleWritesItAndLeaves() {
        val activity = openSettings()
        val followPush = compose.onAllNodes(isToggleable())[3]
        followPush.assertIsOn()
        followPush.performScrollTo().performClick()
        followPush.assertIsOff()

        compose.onNodeWithText("Save").performScrollTo().performClick()
        SignedIn.waitUntil { !privacy("notificationsFollowersVisible") }
        assertFalse(privacy("notificationsFollowersVisible"))
        // The save's result reaches the screen through the main looper, and its effect in a later frame.
        SignedIn.waitUntil { compose.waitForIdle(); activity.navController.currentDestination?.route == MyProfileRoute.INSTANCE.path }
    }

    /** The push switch with notifications off asks for the permission. */
    @Test
    fun pushSwitchAsksForThePermissionWhenOff() {
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        manager.setNotificationsEnabled(false)
        try {
            val activity = openSettings()
            compose.onAllNodes(isToggleable())[0].assertIsOff().performClick()
            assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).lastRequestedPermission?.requestedPermissions?.single())
        } finally {
            manager.setNotificationsEnabled(true)
        }
    }

    /** The push switch with notifications on opens the system's notification settings of the app. */
    @Test
    fun pushSwitchOpensTheSystemSettingsWhenOn() {
        val activity = openSettings()
        compose.onAllNodes(isToggleable())[0].assertIsOn().performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        assertEquals(activity.packageName, intent.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun backWithUnsavedChangesAsksAndCancelStays() {
        val activity = openSettings()
        compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Cancel").performClick()
        assertEquals("notifications_settings", activity.navController.currentDestination?.route)
        compose.runOnUiThread { activity.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("OK").performClick()
        compose.waitUntil(10_000) { activity.navController.currentDestination?.route == MyProfileRoute.INSTANCE.path }
    }
}
