package app.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.artists.ArtistDestination
import app.channels.ChannelsDestination
import app.home.OpenScreen
import app.web.UrlDestination
import com.galnotro.chat_library.ui.screens.InviteToChannelScreen

/**
 * Each companion instance carries the index that render switches on, and render draws the screen
 * for that index.
 */
class ComposeDestination(val index: Int) {
    companion object {
        val inviteToChannel = ComposeDestination(0)
        val openScreen = ComposeDestination(1)
        val channelsDestination = ComposeDestination(2)
        val urlDestination = ComposeDestination(3)
        val artistDestination = ComposeDestination(4)
    }

    @Composable
    fun render(scope: AnimatedContentScope, node: NavBackStackEntry) {
        // Any index other than 0–3 falls into the artist branch, so a new destination needs its
        // own branch above else.
        when (index) {
            0 -> InviteToChannelScreen()
            1 -> OpenScreen()
            2 -> {
                // Null arguments draw nothing for this destination.
                val bundle = node.arguments
                if (bundle != null) {
                    val channels = bundle.getString("channels")
                    // Only open the channels screen for a non-blank argument
                    if (channels != null && !channels.isBlank()) {
                        ChannelsDestination(channels)
                    }
                }
            }
            3 -> {
                // If the "url" argument is missing, nothing is drawn.
                val url = node.arguments?.getString("url")
                if (url != null) {
                    UrlDestination(url)
                }
            }
            else -> {
                val artist = node.arguments?.getString("artist")
                if (artist != null) {
                    ArtistDestination(artist)
                }
            }
        }
    }
}
