package app.participants

import androidx.compose.runtime.currentComposer
import androidx.activity.compose.LocalActivity
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.compose.screens.FollowedParticipantsRoute
import app.compose.screens.MasqueradeAsRoute
import app.compose.screens.MyDetailsEditRoute
import app.compose.screens.NotificationsSettingsRoute
import app.compose.screens.PrivacySettingsRoute
import app.ui.notifications.ProfileScreenKt
import com.galnotro.forumevents.App
import com.galnotro.forumevents.IntroActivity

/**
 * The people, organisation and profile screens in the main graph, each on its route's pattern. The
 * screens that take a view-model owner share the activity's, so my profile, my details, privacy
 * settings and followed participants work on one profile view model.
 */
fun NavGraphBuilder.peopleScreens(navController: NavHostController) {
    composable(FollowedParticipantsRoute.FOLLOWED_PARTICIPANTS.route) {
        FollowedParticipantsScreenKt.FollowedParticipantsScreen(navController, LocalActivity.current as ViewModelStoreOwner, currentComposer, 0)
    }
    composable(MyDetailsEditRoute("").route) { entry ->
        ProfileSections.SectionScreen(
            navController, entry.arguments?.getString("section_name").orEmpty(), LocalActivity.current as ViewModelStoreOwner, currentComposer, 0
        )
    }
    composable(PrivacySettingsRoute.PRIVACY_SETTINGS.route) {
        PrivacySettingsScreen.SettingsContent(navController, LocalActivity.current as ViewModelStoreOwner, currentComposer, 0)
    }
    composable(NotificationsSettingsRoute.INSTANCE.route) {
        ProfileScreenKt.ProfileScreen(navController, LocalActivity.current as ViewModelStoreOwner, currentComposer, 0, 0)
    }
    composable(MasqueradeAsRoute.MASQUERADE_AS.route) {
        // Once signed in as the chosen user the app starts again from the intro, as on leaving the
        // masquerade (logOut), so every screen loads that user's data.
        MasqueradeScreen.MasqueradeContent(navController, LocalActivity.current as ViewModelStoreOwner, {
            App.instance.postActivityLaunch(IntroActivity::class.java)
        }, currentComposer, 0)
    }
}
