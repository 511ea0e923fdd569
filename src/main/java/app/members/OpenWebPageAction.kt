/*
 * When invoked, navigates the held controller to the path of the shared BusinessCardsListRoute
 * instance.
 */
package app.members

import androidx.navigation.NavHostController
import app.compose.screens.BusinessCardsListRoute

class OpenWebPageAction(private val navController:NavHostController):Function0<Unit> {
    override fun invoke() {
        val businessCardsList =BusinessCardsListRoute.INSTANCE
        navController.navigate(businessCardsList.path)
    }
}
