package app.events.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import com.galnotro.models_library.Event

/**
 * The events list's items (the events screen's LazyColumn content): EventsLazyColumn over the
 * screen's states, in the order the screen hands them on: the main list's state, the chosen
 * event's id, the user's upcoming and past events, the user's id, the screen's changed flags,
 * every upcoming and every past event.
 */
@Suppress("UNCHECKED_CAST")
class SheetListContent(
    private val navigationHost: NavHostController,
    private val uiState: State<*>,
    private val eventId: MutableState<*>,
    private val personalEvents: State<*>,
    private val otherEvents: State<*>,
    private val label: String,
    private val changed: Int,
    private val upcomingEvents: State<*>,
    private val pastEvents: State<*>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.EventsLazyColumn(
            navigationHost,
            uiState as State<EventsUiState>,
            eventId as MutableState<String?>,
            personalEvents as State<List<Event>?>,
            otherEvents as State<List<Event>?>,
            label,
            changed,
            upcomingEvents as State<List<Event>?>,
            pastEvents as State<List<Event>?>,
        )
    }
}
