package app.events.screens

import androidx.compose.runtime.Composable
import com.galnotro.models_library.Event

/**
 * Composable wrapper that renders a possibly null event through the view model with the given tag
 * and callbacks.
 */
class EventCardContent(
    private val kind: Int,
    private val viewModel: EventViewModel,
    private val event: Event?,
    private val tag: String,
    private val callbacks: EventsViewModels
) {
    @Composable
    fun show() {
        when (kind) {
            0 -> viewModel.renderEvent(
                event     = event,
                tag       = tag,
                callbacks = callbacks
            )
            else -> viewModel.renderEvent(
                event     = event,
                tag       = tag,
                callbacks = callbacks
            )
        }
    }
}
