/*
 * Delegates each call with an id, event type and event straight to the wrapped callback, adding no
 * behaviour of its own.
 */
package app.events.screens

import com.galnotro.models_library.BaseEvent

private class ForwardEventSelection(
    private val item: Function3<String, BaseEvent.Type, BaseEvent, Unit>
) : Function3<String, BaseEvent.Type, BaseEvent, Unit> {
    override fun invoke(
        id: String,
        type: BaseEvent.Type,
        event: BaseEvent
    ) {
        item(id, type, event)
    }
}
