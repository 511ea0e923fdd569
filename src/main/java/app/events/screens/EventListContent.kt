/*
 * Passes the title, both event lists, the secrets content and the click callback unchanged to
 * renderSheet, which draws the sheet.
 */
package app.events.screens

import androidx.compose.runtime.Composable
import com.galnotro.models_library.BaseEvent

@Composable
fun EventListContent(
    eventTitle: String,
    personalEvents: List<BaseEvent>?,
    otherEvents: List<BaseEvent>?,
    secrets: Content?,
    onEventClick: Function3<String, BaseEvent.Type, BaseEvent, Unit>
) {
    return renderSheet(eventTitle, personalEvents, otherEvents, secrets, onEventClick)
}
