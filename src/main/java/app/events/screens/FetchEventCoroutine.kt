package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient

/**
 * event fetch
 */
suspend fun fetchEvent(eventId: String) = ConnectivityClient.getApiService().getFlags(eventId)
