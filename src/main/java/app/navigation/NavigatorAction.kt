package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import app.calendar.ui.progMyCalendarViewModel
import app.compose.screens.BilateralDetailRoute
import app.compose.screens.ElreNoViewRoute
import app.compose.screens.SessionDetailRoute
import com.galnotro.models_library.AgendaItem
import com.galnotro.models_library.ElreNoData
import com.galnotro.models_library.Session
import java.util.Locale

/**
 * The programme's open actions on the graph's controller (written from ProgrammeContent's calls), by
 * [kind]: 8 opens a row of my calendar (its id) by its kind, every other kind a session's detail.
 */
class NavigatorAction(private val navigator: NavHostController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            8 -> openAgendaItem(value as String)
            else -> navigator.navigate(SessionDetailRoute((value as Session).id).path)
        }
    }

    /**
     * The row's item as my calendar loaded it goes by its kind, as the agenda's entries give it
     * (AgendaItemCalendarEntry.getType): an entity type of exactly "Bilateral" is a bilateral
     * meeting (its detail), a record type of "personal_entry" in any case a personal entry (its view,
     * the entry as ElreNoData writes it), anything else a session (its detail).
     */
    private fun openAgendaItem(id: String) {
        val item = progMyCalendarViewModel.calendarItems.state.value?.data?.firstOrNull { it is AgendaItem && it.id == id } as AgendaItem?
        val route = when {
            item?.entityType == "Bilateral" -> BilateralDetailRoute(id).path
            item?.recordType?.lowercase(Locale.ROOT) == "personal_entry" -> ElreNoViewRoute(
                Uri.encode(ElreNoData(id, item.startDatetime.orEmpty(), item.endDatetime.orEmpty(), item.description.orEmpty(),
                    item.fullLocation.orEmpty(), null, item.name.orEmpty()).toString())
            ).path
            else -> SessionDetailRoute(id).path
        }
        navigator.navigate(route)
    }
}
