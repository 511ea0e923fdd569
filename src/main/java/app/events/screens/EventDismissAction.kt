/*
 * When invoked, passes this event's id to the view model's init flow request, then sets the shared
 * boolean state to true.
 */
package app.events.screens

import androidx.compose.runtime.MutableState
import app.events.screens.EventDetailsKt.getViewModel
import com.galnotro.models_library.Event

class EventDismissAction(
    private val event: Event,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        getViewModel().initFlow.request(this.event.id)
        this.state.value = true
    }
}
