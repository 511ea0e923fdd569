/*
 * Zero-argument callback that reports an Event to onEvent as its id, the Event type and the event
 * itself.
 */
package app.events.screens

import com.galnotro.models_library.BaseEvent
import com.galnotro.models_library.Event

class EventOpenAction(
    private val onEvent: (String, BaseEvent.Type, BaseEvent?) -> Unit,
    private val event: BaseEvent
) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException when event is not an Event.
        val id = (event as Event).id
        onEvent(id, BaseEvent.Type.Event, event)
    }
}
