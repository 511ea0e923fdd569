package screens

import app.compose.screens.NavRoute

/**
 * The event's people list on its first tab (the graph's participants entry); opened by PARTICIPANTS
 * deep links.
 */
object ParticipantsRoute : NavRoute("participants") {
    override fun toString() = "Participants"
}
