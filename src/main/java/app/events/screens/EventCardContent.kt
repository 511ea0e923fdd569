package app.events.screens

import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.galnotro.models_library.Event

/**
 * Restart block of EventViewModel.renderEvent: renders the event through the view model again with
 * the same tag and navigation.
 */
class EventCardContent(
    private val viewModel: EventViewModel,
    private val event: Event,
    private val tag: String,
    private val navController: NavController,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        when (kind) {
            0 -> viewModel.renderEvent(
                event,
                tag,
                navController,
                composer, changed or 1
            )
            else -> viewModel.renderEvent(
                event,
                tag,
                navController,
                composer, changed or 1
            )
        }
    }
}
