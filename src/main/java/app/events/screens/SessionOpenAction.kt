package app.events.screens

import com.galnotro.models_library.BaseEvent
import com.galnotro.models_library.Session

/**
 * Zero-argument callback that reports a Session to onAction as its id, the Session type and the
 * event itself.
 */
class SessionOpenAction(
    private val onAction: (String, BaseEvent.Type, BaseEvent?) -> Unit,
    private val event: BaseEvent
) : () -> Unit {

    override fun invoke() {
        // The cast throws ClassCastException when event is not a Session.
        val id = (event as Session).id
        onAction(id, BaseEvent.Type.Session, event)
    }
}
