/*
 * Connects navigation graph entries to screens through a fixed integer index. Each instance is a
 * function of the animated scope, the back stack entry, the composer and the changed flags, so it
 * can be placed in a graph directly. Calling it passes control to ComposeBridge, which then
 * reaches render. render chooses a screen by index and reads that screen's arguments from the back
 * stack entry.
 */
package app.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import app.businesscard.BusinessCardScreens
import app.compose.ComposeBridge
import app.home.OpenScreen
import app.web.UrlDestination
import com.galnotro.chat_library.ui.screens.CreateChannelLoadingScreen
import com.galnotro.chat_library.ui.screens.InviteToChannelScreen

class ComposeDestination(val index: Int) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * Shared instances, where each index selects one branch of render.
     */
    companion object {
        @JvmField
        val inviteToChannel = ComposeDestination(0)
        @JvmField
        val openScreen = ComposeDestination(1)
        @JvmField
        val channelsDestination = ComposeDestination(2)
        @JvmField
        val urlDestination = ComposeDestination(3)
        @JvmField
        val artistDestination = ComposeDestination(4)
    }

    @Composable
    fun render(scope: AnimatedContentScope, node: NavBackStackEntry) {
        // Any index other than 0 to 3 takes the else branch. This means artistDestination (4) and
        // any unknown index both try the artist screen.
        when (index) {
            0 -> InviteToChannelScreen()
            1 -> OpenScreen()
            // Example: a channels argument of "a,b" produces the list [a, b]. A missing bundle, a
            // missing key or a value such as "  " renders nothing.
            2 -> {
                val bundle = node.arguments
                if (bundle != null) {
                    val channels = bundle.getString("channels")
                    // Only open the channels screen for a non-blank argument
                    if (channels != null && !channels.isBlank()) {
                        CreateChannelLoadingScreen(channels.split(","))
                    }
                }
            }
            3 -> {
                val url = node.arguments?.getString("url")
                // If the url argument is absent, this destination composes nothing.
                if (url != null) {
                    UrlDestination(url)
                }
            }
            else -> {
                val artist = node.arguments?.getString("artist")
                if (artist != null) {
                    // The current composer and a changed value of 0 are passed explicitly to this
                    // screen.
                    BusinessCardScreens.artistDetails(artist, currentComposer, 0)
                }
            }
        }
    }

    /** The composable lambdas of the graph (ComposableLambdas) call this: render, reached through ComposeBridge. */
    override fun invoke(scope: AnimatedContentScope, node: NavBackStackEntry, composer: Composer, changed: Int) =
        ComposeBridge.composeDestination(this, scope, node, composer, changed)
}
