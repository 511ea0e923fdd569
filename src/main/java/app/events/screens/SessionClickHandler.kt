/*
 * Handles a selection by its type: an Event id is stored in the shared string state, a Session id
 * leads to navigation to its SessionDetailRoute path, and other types are ignored.
 */
package app.events.screens

import androidx.compose.runtime.MutableState
import app.compose.screens.SessionDetailRoute
import com.galnotro.models_library.BaseEvent
import kotlin.jvm.functions.Function3

class SessionClickHandler(
    private val scope: androidx.navigation.NavHostController,
    private val state: MutableState<String>
) : Function3<String, BaseEvent.Type, BaseEvent, Unit> {
    override fun invoke(id: String, type: BaseEvent.Type, event: BaseEvent) {
        when (type) {
            BaseEvent.Type.Event -> {
                this.state.value = id
            }

            BaseEvent.Type.Session -> {
                this.scope.navigate(SessionDetailRoute(id).getPath())
            }

            else -> {}
        }
    }
}
