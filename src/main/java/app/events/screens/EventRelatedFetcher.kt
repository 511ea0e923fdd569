/*
 * Suspends while the connectivity client's API service fetches the registrations for an id.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient

internal suspend fun fetchRegistrations(id: String) =
    ConnectivityClient.getApiService().getRegistrations(id)
