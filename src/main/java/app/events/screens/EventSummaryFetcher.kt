/*
 * Suspends while the connectivity client's API service fetches the event statistics for an id.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient

internal suspend fun fetchEventStatistics(id: String) =
    ConnectivityClient.getApiService().getEventStatistics(id)
