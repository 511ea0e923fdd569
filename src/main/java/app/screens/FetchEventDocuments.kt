package app.screens

import com.galnotro.connectivity_library.ConnectivityClient

/**
 * Fetches the event documents for [eventId] from the shared [ConnectivityClient] API.
 */
suspend fun fetchEventDocuments(eventId: String): Any? =
    ConnectivityClient.getApiService().getEventDocuments(eventId)
