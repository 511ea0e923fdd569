package app.screens

import com.galnotro.connectivity_library.ConnectivityClient

/**
 * Fetches the event documents for [query] from the shared [ConnectivityClient] API.
 */
suspend fun fetchQuery(query: String): Any? =
    ConnectivityClient.getApiService().getEventDocuments(query)
