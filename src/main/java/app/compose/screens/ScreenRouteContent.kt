package app.compose.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.meetingrequest.DurationPicker
import app.meetingrequest.LocationPicker
import app.meetingrequest.MeetingRoomPicker
import app.members.ProfilePictureComposable

/**
 * A destination's content of the graph, [kind] picks it. Written from its callers in the tree,
 * so it holds the kinds they register: 0 a profile picture (the graph's view_profile_pic_dialog,
 * its img_url and full_name from the route), and MeetingNavGraphBuilder's 19 the meeting request's
 * location, 20 its meeting room and 21 its duration.
 */
class ScreenRouteContent(private val navController: NavHostController, private val kind: Int) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        when (kind) {
            0 -> ProfilePictureComposable(0, entry.arguments?.getString("full_name"), entry.arguments?.getString("img_url").orEmpty(), 0)
            19 -> LocationPicker(navController)
            20 -> MeetingRoomPicker(navController)
            else -> DurationPicker(navController)
        }
    }
}
