/*
 * Routes a selected entry by its type: for an Event the id is written into the shared string
 * state, for a Session the controller navigates to the path from SessionDetailRoute for that id,
 * and any other type is ignored.
 */
package app.events.screens

import androidx.compose.runtime.MutableState
import app.compose.screens.SessionDetailRoute
import com.galnotro.models_library.BaseEvent
import kotlin.jvm.functions.Function3

class EventSelectionHandler(
    private val scope: androidx.navigation.NavHostController,
    private val state: MutableState<String>
) : Function3<String, BaseEvent.Type, BaseEvent, Unit> {
    override fun invoke(id: String, type: BaseEvent.Type, event: BaseEvent) {
        when (type) {
            BaseEvent.Type.Event -> {
                this.state.value = id
            }

            BaseEvent.Type.Session -> {
                val path = SessionDetailRoute(id).getPath()
                this.scope.navigate(path)
            }

            else -> {
                // No action for other types
            }
        }
    }
}
