/*
 * Suspends while the connectivity client's API service fetches the co-chairs for an id.
 */
package app.events.screens

import com.galnotro.connectivity_library.ConnectivityClient

internal suspend fun fetchCochairs(id: String) =
    ConnectivityClient.getApiService().getCochairs(id)
