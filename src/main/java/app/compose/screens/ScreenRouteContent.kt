package app.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.meetingrequest.DurationPicker
import app.meetingrequest.LocationPicker
import app.meetingrequest.MeetingRoomPicker

/**
 * A destination's content of the graph, [kind] picks it. Written from its one caller in the tree,
 * MeetingNavGraphBuilder, so it holds the kinds that caller registers: 19 the meeting request's
 * location, 20 its meeting room and 21 its duration.
 */
class ScreenRouteContent(private val navController: NavHostController, private val kind: Int) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            19 -> LocationPicker(navController)
            20 -> MeetingRoomPicker(navController)
            else -> DurationPicker(navController)
        }
    }
}
