/*
 * Handles a selection by its type: an Event writes its id into the shared selection state, a
 * Session builds a SessionDetailRoute path and navigates the NavHostController there, and other
 * types do nothing.
 */
package app.events.screens

import androidx.compose.runtime.MutableState
import app.compose.screens.SessionDetailRoute
import com.galnotro.models_library.BaseEvent
import kotlin.jvm.functions.Function3

class EventSelectionCallback(
    private val scope: androidx.navigation.NavHostController,
    private val state: MutableState<String>
) : Function3<String, BaseEvent.Type, BaseEvent, Unit> {
    override fun invoke(eventId: String, type: BaseEvent.Type, event: BaseEvent) {
        when (type) {
            BaseEvent.Type.Event -> {
                this.state.value = eventId
            }

            BaseEvent.Type.Session -> {
                val route = SessionDetailRoute(eventId).getPath()
                this.scope.navigate(route)
            }

            else -> {}
        }
    }
}
