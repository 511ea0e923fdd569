package app.screens

import com.galnotro.connectivity_library.ConnectivityClient

/**
 * Fetches the help agent data from the shared [ConnectivityClient] API.
 */
suspend fun fetchHelpAgent(): Any? = ConnectivityClient.getApiService().getHelpAgent()
