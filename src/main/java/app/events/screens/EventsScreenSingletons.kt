package app.events.screens

import androidx.compose.runtime.Composable

/**
 * The events screen's fixed sheet slots (written from EventsScreen's call): its scaffold's sheet
 * tag and title slots, which the events screen leaves empty.
 */
object EventsScreenSingletons {
    @JvmField
    val startSlot: @Composable (Any?, Any?) -> Unit = { _, _ -> }

    @JvmField
    val endSlot: @Composable (Any?) -> Unit = { _ -> }
}
