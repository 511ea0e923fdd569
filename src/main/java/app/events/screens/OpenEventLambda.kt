/*
 * Forwards each call to the callback held in a Compose State, reading it at call time so that
 * later updates apply.
 */
package app.events.screens

import androidx.compose.runtime.State
import com.galnotro.models_library.BaseEvent

class OpenEventLambda(
    private val store: State<(String, BaseEvent.Type, BaseEvent) -> Unit>
) : (String, BaseEvent.Type, BaseEvent) -> Unit {
    override operator fun invoke(value: String, type: BaseEvent.Type, event: BaseEvent) {
        store.value.invoke(value, type, event)
    }
}
