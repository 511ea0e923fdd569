package app.events.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The events screen's fixed sheet slots (written from EventsScreen's call): its scaffold's sheet
 * tag slot, which the events screen leaves empty, and its title slot, the events title
 * (SectionHeaderRenderer.eventsTitle, as the events listing's title slot, EventKeys.secondKey).
 */
object EventsScreenSingletons {
    @JvmField
    val startSlot: @Composable (Any?, Any?) -> Unit = { _, _ -> }

    @JvmField
    val endSlot: @Composable (Any?) -> Unit = { scope -> SectionHeaderRenderer.eventsTitle(scope!!, currentComposer, 0) }
}
