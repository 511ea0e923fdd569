package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Effects a screen runs once it is shown (written from the event details' call,
 * EventDetailsKt.EventDetailsScreen: two keys left at their defaults and a suspend block).
 */
object ScreenEffects {
    /** Runs [block] once the screen is composed, again when a key changes (its browse-page log). */
    @Composable
    @JvmStatic
    fun EventDetailsContentLogEffect(key1: Any? = null, key2: Any? = null, block: suspend () -> Unit) {
        LaunchedEffect(key1, key2) { block() }
    }
}
