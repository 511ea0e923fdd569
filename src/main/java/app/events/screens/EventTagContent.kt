/*
 * When composed, show() renders the stored event with its tag through EventCard, passing onAction
 * on for the card's user actions.
 */
package app.events.screens

import androidx.compose.runtime.Composable
import com.galnotro.models_library.BaseEvent

class EventTagContent(
    private val event: BaseEvent,
    private val tag: String,
    private val onAction: (String, BaseEvent.Type, BaseEvent?) -> Unit,
    private val flags: Int
) {
    @Composable
    fun show() {
        EventCard(
            event    = event,
            tag      = tag,
            onAction = onAction
        )
    }
}
