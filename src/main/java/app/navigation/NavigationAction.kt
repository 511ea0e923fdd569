package app.navigation

import androidx.navigation.NavController

/**
 * A navigation click of a screen, [kind] picks it: 3 (the card face of a received business card)
 * goes back to the screen it was opened from; 4 (the meeting request form's guest) opens the create
 * flow's guest chooser.
 */
class NavigationAction(private val navController: NavController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> navController.navigate("CHOOSE GUEST SCREEN")
            else -> navController.navigateUp()
        }
    }
}
