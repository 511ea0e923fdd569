package app.members

import androidx.navigation.NavController
import app.compose.screens.OrganizationRoute

/**
 * An organisation click (written from its caller; R8 merged it by [kind], of which the participant's
 * profile calls 1): opens the organisation's screen on the graph's organisation route.
 */
class OrganizationAction(private val kind: Int, private val navController: NavController, private val organizationId: String) : () -> Unit {
    override fun invoke() {
        navController.navigate(OrganizationRoute(organizationId).path)
    }
}
