package app.events.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.compose.ComposeBridge
import com.galnotro.models_library.BaseEvent

/**
 * Renders one event through EventsScreenKt.EventCard with the given user id and action callback; as
 * EventCard's restart block it renders it again with the caller's changed flags (R8 dropped them).
 */
class EventCardWrapper(
    private val event: BaseEvent,
    private val userId: String,
    private val onAction: (String, BaseEvent.Type, BaseEvent?) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    @Composable
    fun show() {
        EventsScreenKt.EventCard(
            event,
            userId,
            onAction,
            currentComposer,
            0
        )
    }

    override fun invoke(composer: Composer, force: Int) {
        EventsScreenKt.EventCard(event, userId, onAction, composer, ComposeBridge.updateChangedFlags(changed or 1))
    }
}
