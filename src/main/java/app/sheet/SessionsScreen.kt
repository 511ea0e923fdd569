package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.compose.screens.SessionDetailRoute
import app.core.EventDefaults
import app.programme.ProgrammeContent
import app.programme.ProgrammeViewModel
import com.galnotro.models_library.FilterModel

/**
 * The sessions route's screen (written from its caller): the event's programme, with the preset
 * filter carried into the view model's filters, on the tab the route names. A session opens its
 * detail route.
 */
@Composable
fun SessionsScreen(
    title: String,
    eventSlug: String,
    eventTimezone: String,
    navController: NavHostController,
    preselectedFilter: FilterModel?,
    selectedTab: Int?,
) {
    val viewModel = viewModel<ProgrammeViewModel>()
    remember(eventSlug, eventTimezone, preselectedFilter) {
        EventDefaults.id = eventSlug
        EventDefaults.timezone = eventTimezone
        if (preselectedFilter != null) viewModel.filters = arrayListOf<Any?>(preselectedFilter)
        eventSlug
    }
    val tab = SessionTab.entries.getOrElse(selectedTab ?: 0) { SessionTab.PROGRAMME }
    ProgrammeContent(viewModel, tab) { session -> navController.navigate(SessionDetailRoute(session.id).path) }
}
