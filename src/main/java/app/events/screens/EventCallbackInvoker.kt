package app.events.screens

import androidx.compose.runtime.State
import com.galnotro.models_library.BaseEvent

/**
 * Holding the State rather than the lambda lets this instance stay unchanged while the callback is
 * replaced.
 */
class EventCallbackInvoker(
    private val eventClickCallback: State<(String, BaseEvent.Type, BaseEvent) -> Unit>,
) : (String, BaseEvent.Type, BaseEvent) -> Unit {

    override fun invoke(id: String, type: BaseEvent.Type, baseEvent: BaseEvent) {
        // forward to the latest callback held by the state
        eventClickCallback.value(id, type, baseEvent)
    }
}
