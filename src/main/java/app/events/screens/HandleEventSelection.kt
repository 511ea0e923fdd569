/*
 * Routes a selected item by type. An event stores its id in selectedEvent, a session navigates to
 * the path of its session detail route, and any other type is ignored.
 */
package app.events.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.compose.screens.SessionDetailRoute
import com.galnotro.models_library.BaseEvent

internal fun handleEventSelection(
    navController: NavHostController,
    selectedEvent: MutableState<String?>,
    id: String,
    type: BaseEvent.Type
) {
    when (type) {
        BaseEvent.Type.Event -> selectedEvent.value = id
        BaseEvent.Type.Session -> {
            val route =  SessionDetailRoute(id)
            navController.navigate(route.path)
        }
        else -> Unit
    }
}
