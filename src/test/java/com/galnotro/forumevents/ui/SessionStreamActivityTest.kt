/*
 * Checks that SessionStreamActivity plays the URL given as arg_play_url as the current item of its
 * Media3 player. Picture-in-picture callbacks must reach PictureInPictureHelper and hide the
 * screen's button, a new intent must swap the item, and the subtitles switch must toggle the text
 * track type in the track selector. The player is private, so playingUrl and the tests read the
 * activity's player field by reflection. One test reaches the activity from the app's start
 * through SignedIn.startMain and a session's page, and the others build it straight from an
 * intent; each destroys what it started.
 */
package com.galnotro.forumevents.ui

import android.content.Intent
import android.content.res.Configuration
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.test.core.app.ApplicationProvider
import com.galnotro.forumevents.SignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.PictureInPictureHelper

/** Livestream: the activity plays arg_play_url through Media3 and goes to picture-in-picture. */
@RunWith(RobolectricTestRunner::class)
class SessionStreamActivityTest {
    @get:Rule
    val compose = SignedIn.composeRule()

    private val url = "https://live.example/gfs27/opening"

    /**
     * Reads the private player field and returns the URI of the current item's local
     * configuration, or null if the player or any step along the way is missing.
     */
    private fun playingUrl(activity: SessionStreamActivity): String? {
        val field = SessionStreamActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
        val player = field.get(activity) as app.session.ui.SessionStreamPlayer?
        return player?.player?.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    @Test
    fun sessionsPlayerOpensTheActivityPreparedWithItsHlsStream() {
        val main = SignedIn.startMain(compose)
        compose.runOnIdle { main.navController.navigate("session/a0S5g00000Ses4AAE") } // Press Conference: Energy Outlook 2027
        // The session's page loads from the server's threads; the stream names appear only once
        // its streams have arrived.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("English").fetchSemanticsNodes().isNotEmpty() }
        // The player's preview sits above the name of the chosen stream.
        val streamName = compose.onNodeWithText("English").fetchSemanticsNode().boundsInRoot
        // The preview has no text of its own, so it is found as the clickable node ending above
        // the stream name and taller than 100 px; the height bound keeps smaller clickable nodes
        // above the name from matching.
        compose.onNode(hasClickAction() and SemanticsMatcher("the player's preview") { it.boundsInRoot.bottom <= streamName.top && it.boundsInRoot.height > 100 })
            .performClick()
        // The click only records the intent with the shadow; building the activity from it
        // reproduces the host's start.
        val started = shadowOf(main).nextStartedActivity
        val controller = Robolectric.buildActivity(SessionStreamActivity::class.java, started).setup()
        compose.waitForIdle()
        val player = (SessionStreamActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
            .get(controller.get()) as app.session.ui.SessionStreamPlayer).player
        // The chosen English stream resolves to its own HLS playlist URL, not the session's URL.
        assertEquals("https://live.example/gfs27/outlook/en.m3u8", player.currentMediaItem?.localConfiguration?.uri?.toString())
        // A state other than idle means the player was prepared, and no error means the item was
        // accepted.
        assertNotEquals(Player.STATE_IDLE, player.playbackState)
        assertNull(player.playerError)
        controller.pause().stop().destroy()
        main.finish()
    }

    @Test
    fun playsTheStreamAndEntersPictureInPicture() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SessionStreamActivity::class.java)
            .putExtra("arg_play_url", url)
        val controller = Robolectric.buildActivity(SessionStreamActivity::class.java, intent).setup()
        val activity = controller.get()
        compose.waitForIdle()
        assertEquals(url, playingUrl(activity))

        // The screen's button asks the system for picture-in-picture; the system's answer reaches
        // the helper, and the screen then hides its buttons.
        compose.onNodeWithText("Picture in picture").assertIsDisplayed().performClick()
        // Robolectric enters the mode when asked, and the test then delivers the system's callback
        // itself, passing a copy of the current configuration.
        assertTrue(activity.isInPictureInPictureMode)
        activity.onPictureInPictureModeChanged(true, Configuration(activity.resources.configuration))
        // PictureInPictureHelper.instance is shared, so the false callback later in this test
        // resets the flag for the tests after it.
        assertTrue(PictureInPictureHelper.instance.isInPictureInPicture.value)
        compose.waitForIdle()
        compose.onNodeWithText("Picture in picture").assertDoesNotExist()

        // A new URL replaces the item; the same URL leaves it.
        val other = "https://live.example/gfs27/closing"
        // Intent(intent) copies the extras, so only arg_play_url changes; newIntent reaches the
        // running activity's onNewIntent.
        controller.newIntent(Intent(intent).putExtra("arg_play_url", other))
        assertEquals(other, playingUrl(activity))
        activity.onPictureInPictureModeChanged(false, Configuration(activity.resources.configuration))
        assertFalse(PictureInPictureHelper.instance.isInPictureInPicture.value)
        controller.pause().stop().destroy()
    }

    @Test
    fun subtitlesTurnedOffTurnOnAgain() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SessionStreamActivity::class.java)
            .putExtra("arg_play_url", url)
        val controller = Robolectric.buildActivity(SessionStreamActivity::class.java, intent).setup()
        compose.waitForIdle()
        val streamPlayer = SessionStreamActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
            .get(controller.get()) as app.session.ui.SessionStreamPlayer
        // The cast lets the test read the selector's parameters, where the text switch is
        // recorded.
        val selector = streamPlayer.player.trackSelector as DefaultTrackSelector
        // what the screen's Subtitles button does, twice
        streamPlayer.setTextTrackEnabled(false)
        // Turning text off adds C.TRACK_TYPE_TEXT to the disabled types; turning it on again must
        // remove it.
        assertTrue(C.TRACK_TYPE_TEXT in selector.parameters.disabledTrackTypes)
        streamPlayer.setTextTrackEnabled(true)
        assertFalse(C.TRACK_TYPE_TEXT in selector.parameters.disabledTrackTypes)
        controller.pause().stop().destroy()
    }
}
