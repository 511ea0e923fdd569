package app.members

import app.navigation.MutableScope
import app.navigation.NavigationController
import app.compose.screens.BusinessCardsListRoute

/**
 * Navigates to the business cards list route. No web page is opened here.
 */
class OpenWebPageAction(private val navController:MutableScope):Function0<Unit> {
    override fun invoke() {
        val businessCardsList =BusinessCardsListRoute.businessCardsList
        NavigationController.navigate(navController, businessCardsList.path, null, 6)
    }
}
