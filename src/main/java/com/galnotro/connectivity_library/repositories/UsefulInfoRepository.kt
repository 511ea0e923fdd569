/*
 * Wraps the logistics request for one event in a flow, which runs in the collector's context.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository

object UsefulInfoRepository : Repository() {

    fun getUsefulInfo(eventId: String) = simpleRepositoryFlow {
        ConnectivityClient.apiService.getEventLogistics(eventId)
    }

}
