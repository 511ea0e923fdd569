package app.navigation

import androidx.navigation.NavController
import app.compose.screens.ElreNoComposerRoute

/** Opens the personal entry editor on the entry [elreNoId]. */
fun openEditElreNo(navController: NavController, elreNoId: String) {
    navController.navigate(ElreNoComposerRoute(elreNoId).path)
}
