/*
 * Reports each playback position to playerView shifted by baseTimeMs, together with the fixed
 * videoDurationMs.
 */
package app.peltedor.groupicon

internal class PlaybackTimeHandler(
    private val playerView: PlayerView,
    private val baseTimeMs: Long,
    private val videoDurationMs: Long,
) : (Long) -> Unit {
    override fun invoke(playbackPositionMs: Long) {
        playerView.onTimeUpdated(baseTimeMs + playbackPositionMs, videoDurationMs)
    }
}
