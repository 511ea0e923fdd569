package app.elreno

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.compose.screens.ElreNoViewRoute

/**
 * The meeting request, personal entry and notification screens in the main graph, each on its
 * route's pattern.
 */
fun NavGraphBuilder.meetingScreens(navController: NavHostController) {
    composable(ElreNoViewRoute("").route) {
        ElreNoViewScreen(navController, it.arguments?.getString("entry").orEmpty())
    }
}
