package screens

import app.compose.screens.NavRoute

/** The meeting requests list: the Connect tab, and MEETING_REQUESTS notifications. */
object MeetingRequestsRoute : NavRoute("meeting_requests") {
    override fun toString() = "MeetingRequests"
}
