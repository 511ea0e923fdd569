/*
 * Picks the drawer composable for an event: variant 0 uses Drawers and any other variant uses
 * DrawersSecondary, both receiving onEventClick unchanged.
 */
package app.events.screens

import androidx.compose.runtime.Composable
import com.galnotro.models_library.Event

@Composable
internal fun eventItemContent(
    event: Event,
    onEventClick: Any?,
    variant: Int
) {
    when (variant) {
        0 -> Drawers(event, onEventClick)
        else -> DrawersSecondary(event, onEventClick)
    }
}
