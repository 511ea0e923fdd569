package analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * The screens' analytics effects (written from their calls in EventListUi): a screen's tracking
 * runs when the screen enters the composition, and again when one of its keys changes.
 */
object AnalyticsEffects {
    @JvmStatic
    @Composable
    fun trackScreen(key1: Any? = null, key2: Any? = null, track: suspend () -> Unit) {
        LaunchedEffect(key1, key2) { track() }
    }
}
