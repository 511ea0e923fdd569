/*
 * Forwards every selection unchanged to the wrapped callback with the same id, type and event,
 * doing no checks of its own.
 */
package app.events.screens

import com.galnotro.models_library.BaseEvent

class ValidatedSelectionCallback(
    private val callback: (String, BaseEvent.Type, BaseEvent) -> Unit
) : (String, BaseEvent.Type, BaseEvent) -> Unit {
    override fun invoke(
        eventId: String,
        eventType: BaseEvent.Type,
        e: BaseEvent
    ) {
        callback(eventId, eventType, e)
    }
}
