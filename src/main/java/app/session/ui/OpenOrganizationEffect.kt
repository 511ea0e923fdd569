package app.session.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import app.compose.screens.OrganizationRoute

/**
 * Opens the organisation picked in the session's "organised by" list on the graph's
 * organisation route, when the graph has one, then clears the pick (written from its caller).
 */
@Composable
fun OpenOrganizationEffect(navController: NavController, organizationId: String?, onOpened: () -> Unit) {
    LaunchedEffect(organizationId) {
        if (organizationId != null) {
            if (navController.graph.findNode(OrganizationRoute("").route) != null) {
                navController.navigate(OrganizationRoute(organizationId).path)
            }
            onOpened()
        }
    }
}
