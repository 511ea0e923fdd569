package app.navigation

import androidx.navigation.NavController

/**
 * A navigation click of a screen, [kind] picks it: 3 (the card face of a received business card)
 * goes back to the screen it was opened from; 4 to 8 (the meeting request form's guest, delegates,
 * location, meeting room and duration) open the create flow's choosers that MeetingNavGraphBuilder registers.
 */
class NavigationAction(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> navController.navigate("CHOOSE GUEST SCREEN")
            5 -> navController.navigate("CHOOSE DELEGATES SCREEN")
            6 -> navController.navigate("CHOOSE LOCATION SCREEN")
            7 -> navController.navigate("CHOOSE MEETING ROOM SCREEN")
            8 -> navController.navigate("CHOOSE DURATION SCREEN")
            else -> navController.navigateUp()
        }
    }
}
