package screens

import app.compose.screens.NavRoute

/**
 * The event's people list on its organisations tab (the graph's organisations entry); opened by
 * ORGANIZATIONS deep links.
 */
object OrganizationsRoute : NavRoute("organizations") {
    override fun toString() = "Organizations"
}
