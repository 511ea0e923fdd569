/*
 * Renders an event's link section when kind is 0 and its registration section for any other kind,
 * passing the event, flag and action to either one unchanged.
 */
package app.events.screens

import androidx.compose.runtime.Composable
import com.galnotro.models_library.Event

class EventButtonContent(
    private val event: Event,
    private val flag: Boolean,
    private val action: () -> Unit,
    private val kind: Int
) {
    @Composable
    fun invoke() {
        when (kind) {
            0 -> EventLinkSection(
                event = this.event,
                flag = this.flag,
                action = this.action
            )
            else -> RegistrationSection(
                event = this.event,
                flag = this.flag,
                action = this.action
            )
        }
    }
}
