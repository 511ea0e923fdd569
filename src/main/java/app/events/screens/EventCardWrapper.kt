package app.events.screens

import androidx.compose.runtime.Composable
import com.galnotro.models_library.BaseEvent

/**
 * Renders one event through EventListCard with the given tag and action callback.
 */
class EventCardWrapper(
    private val event: BaseEvent,
    private val tag: String,
    private val onAction: (String, BaseEvent.Type, BaseEvent?) -> Unit
) {
    @Composable
    fun show() {
        EventListCard(
            event = event,
            tag = tag,
            onAction = onAction
        )
    }
}
