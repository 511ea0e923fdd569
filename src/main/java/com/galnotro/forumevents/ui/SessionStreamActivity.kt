/*
 * Shows a Compose stream screen and drives its player from the activity lifecycle. The screen
 * hands its SessionStreamPlayer back through onPlayerCreated; until then player is null and the
 * lifecycle overrides do nothing. Picture-in-picture is entered at 16:9 either from the screen's
 * trailing callback or when the user leaves the app, and every mode change is reported to the
 * shared PictureInPictureHelper.
 */
package com.galnotro.forumevents.ui

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.MediaItem
import app.compose.bridge.InsetsListener
import session.PictureInPictureHelper
import app.session.ui.SessionStreamPlayer

class SessionStreamActivity : ComponentActivity() {

    private var player: SessionStreamPlayer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        val window = window
        val decorView = window.decorView
        val wic = WindowInsetsControllerCompat(window, decorView)
        wic.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, InsetsListener(wic))

        setContent {
            SessionStreamScreen(
                onPlayerCreated = {
                    player = it
                },
                onBackClick = {
                    finish()
                },
                ){
                    enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(
                        Rational(16,9)).build())
                }
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        PictureInPictureHelper.instance.setInPictureInPicture(isInPictureInPictureMode)
    }

    /**
     * Replaces the item only when the "arg_play_url" extra differs from the URI of the first
     * queued item; the same URL keeps current playback, and a missing extra or item URI leaves the
     * player alone.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        player?.player?.also { exoPlayer ->
            val oldVideoUrl = exoPlayer.getMediaItemAt(0).localConfiguration?.uri?.toString()
            oldVideoUrl?.also { oldUrl ->
                val newVideoUrl = intent?.extras?.getString("arg_play_url")
                newVideoUrl?.takeIf { it != oldUrl }?.also { url ->
                    player?.also { p ->
                        val newItem = MediaItem.Builder().setUri(Uri.parse(url)).build()
                        p.player?.setMediaItem(newItem)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Playback follows visibility: it resumes here and pauses in onStop, without releasing the
        // player.
        player?.player?.playWhenReady = true
    }

    override fun onStop() {
        super.onStop()
        player?.player?.playWhenReady = false
    }

    /**
     * Fires when the user sends the task to the background by choice, such as pressing Home, and
     * uses the same 16:9 ratio as the screen's callback.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(
            Rational(16,9)).build())
    }
}
