package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import app.compose.screens.SessionDetailRoute
import app.core.EventDefaults
import app.detail.ui.RecommendComposablesKt
import app.programme.ProgrammeContent
import app.programme.ProgrammeViewModel
import app.ui.sheets.SheetActions
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Session

/**
 * The sessions route's screen (written from its caller): the event's programme, with the preset
 * filter carried into the view model's filters, on the tab the route names. A session opens its
 * detail route. Tab 4 is the recommendations (RecommendSheet, as the sheet content's tab 4 shows
 * them); its sections' "view all" open the sessions sheet of their tag.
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
    val openSession = { session: Session -> navController.navigate(SessionDetailRoute(session.id).path) }
    if (tab.ordinal == 4) {
        val sheetActions = remember { SheetActions() }
        val sessionsByTag = remember { HashMap<String, List<Session>>() }
        val onSheet = remember { { shown: Pair<String, List<Session>> -> sessionsByTag[shown.first] = shown.second } }
        RecommendComposablesKt.RecommendSheet(eventSlug, CurrentUserManagement.getUser()?.id.orEmpty(), sheetActions, onSheet, openSession, currentComposer, 0)
        sheetActions.openSheet?.let { tag -> RecommendComposablesKt.SessionsBottomSheet(sessionsByTag[tag], tag, sheetActions, openSession, currentComposer, 0) }
        return
    }
    ProgrammeContent(viewModel, tab, openSession)
}
