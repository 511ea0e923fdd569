package app.programme

import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.core.EventDefaults
import app.sheet.SessionsScreen
import app.compose.screens.ProgrammeRoute
import com.galnotro.forumevents.R
import com.galnotro.models_library.FilterModel

/**
 * The programme route in the main graph: the current event's sessions, with the route's
 * preset_filter (a filter as JSON; blank means none) and index (the tab).
 */
fun NavGraphBuilder.programmeDestination(route: ProgrammeRoute, navController: NavHostController) {
    composable(
        route.route,
        listOf(
            navArgument("preset_filter") { type = NavType.StringType; nullable = true },
            navArgument("index") { type = NavType.StringType; nullable = true },
        ),
    ) { entry ->
        val preset = entry.arguments?.getString("preset_filter")?.takeIf { it.isNotBlank() }?.let { FilterModel.fromJson(it) }
        val index = entry.arguments?.getString("index")?.toIntOrNull()
        SessionsScreen(
            title = stringResource(R.string.tab_programme),
            eventSlug = EventDefaults.id.orEmpty(),
            eventTimezone = EventDefaults.timezone ?: "UTC",
            navController = navController,
            preselectedFilter = preset,
            selectedTab = index,
        )
    }
}
