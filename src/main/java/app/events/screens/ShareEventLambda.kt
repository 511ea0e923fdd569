/*
 * Delegates each call to the callback that a Compose State holds at that moment; the callback is
 * never cached here.
 */
package app.events.screens

import androidx.compose.runtime.State
import com.galnotro.models_library.BaseEvent

class ShareEventLambda(
    private val store: State<(String, BaseEvent.Type, BaseEvent) -> Unit>
) : (String, BaseEvent.Type, BaseEvent) -> Unit {
    override operator fun invoke(value: String, type: BaseEvent.Type, event: BaseEvent) {
        store.value.invoke(value, type, event)
    }
}
