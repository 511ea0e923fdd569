/*
 * Suspends while the connectivity client's API service fetches the registration action for an id.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient

internal suspend fun fetchRegistrationAction(id: String) =
    ConnectivityClient.getApiService().getRegistrationAction(id)
