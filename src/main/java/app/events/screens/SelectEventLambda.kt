package app.events.screens

import androidx.compose.runtime.State
import com.galnotro.models_library.BaseEvent

/**
 * Reads the current callback from a Compose State on every call and passes all three arguments
 * through unchanged.
 */
class SelectEventLambda(
    private val getter: State<(String, BaseEvent.Type, BaseEvent) -> Unit>
) : (String, BaseEvent.Type, BaseEvent) -> Unit {
    override operator fun invoke(value: String, type: BaseEvent.Type, baseEvent: BaseEvent) {
        getter.value.invoke(value, type, baseEvent)
    }
}
