/*
 * Builds the sessions route body from the route arguments and the event preferences passed in;
 * nothing is drawn when the event or its id is missing.
 */
package app.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.EventPrefs
import app.sheet.SessionsScreen
import com.galnotro.models_library.FilterModel

/** Body of the sessions route; reads the preset filter and tab index from the route arguments. */
class FilterComposableContent(
    private val navController: NavHostController,
    private val eventDetails: EventPrefs?,
    private val title: String,
) {
    /**
     * A blank or absent preset_filter gives no filter, and an absent or non-numeric index falls
     * back to tab 1: "2" selects tab 2, "x" selects tab 1.
     */
    val content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
        val preselectedFilter = backStackEntry.arguments?.getString("preset_filter")
            ?.takeIf { it.isNotBlank() }
            ?.let { FilterModel.fromJson(it) }
        val selectedTab = backStackEntry.arguments?.getString("index", null)?.toIntOrNull() ?: 1
        val eventSlug = eventDetails?.id
        if (eventDetails != null && eventSlug != null) {
            // A missing event timezone is passed as UTC.
            SessionsScreen(
                title = title,
                eventSlug = eventSlug,
                eventTimezone = eventDetails.timezone ?: "UTC",
                navController = navController,
                preselectedFilter = preselectedFilter,
                selectedTab = selectedTab,
            )
        }
    }
}
