/*
 * Wraps an ExoPlayer that loads, loops and starts playing a URL as soon as it is constructed, and
 * lets callers turn text tracks on or off. Construction also enables text tracks and attaches a
 * SubtitleTrackListener that holds this wrapper.
 */
package app.session.ui

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.galnotro.forumevents.ui.SessionStreamActivity
import kotlinx.coroutines.flow.MutableStateFlow

class SessionStreamPlayer(context: SessionStreamActivity, playUrl: String) {

    val playerState = MutableStateFlow(false)

    val player: ExoPlayer = ExoPlayer.Builder(context).build().apply {
        playWhenReady = true
        repeatMode = Player.REPEAT_MODE_ALL
    }

    fun setTextTrackEnabled(enabled: Boolean) {
        // The cast relies on ExoPlayer.Builder creating a DefaultTrackSelector when no selector is
        // given.
        val trackSelector = player.trackSelector as DefaultTrackSelector
        val builder = trackSelector.parameters.buildUpon()
        // Every text renderer is re-enabled and prefers English. builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled) sets the
        // text track type disabled exactly when enabled is false.
        for (index in 0 until player.rendererCount) {
            if (player.getRendererType(index) == C.TRACK_TYPE_TEXT) {
                builder.setRendererDisabled(index, false)
                builder.setPreferredTextLanguage("en")
                builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !enabled)
            }
        }
        // The new parameters take effect only once they are set back on the selector, so changing
        // the builder alone does nothing.
        trackSelector.setParameters(builder.build())
    }

    /**
     * This block runs after playerState and player are initialized because it comes after them, so
     * moving it above those properties would leave player null here.
     */
    init {
        val uri = Uri.parse(playUrl)
        player.setMediaItem(MediaItem.Builder().setUri(uri).build())
        player.prepare()

        setTextTrackEnabled(true)

        player.addListener(SubtitleTrackListener(this))
    }

}
