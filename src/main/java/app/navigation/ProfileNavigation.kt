package app.navigation

import androidx.navigation.NavController
import app.compose.screens.MemberDetailRoute

/** Opens the profile of the participant with [participantId]; without an id nothing opens. */
fun navigateToProfile(navController: NavController, participantId: String?) {
    if (participantId != null) {
        navController.navigate(MemberDetailRoute(participantId).path)
    }
}
