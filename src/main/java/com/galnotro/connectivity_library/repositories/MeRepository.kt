/*
 * Exposes the current-user API call wrapped by the shared repository helper
 * `simpleRepositoryFlow`.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository

class MeRepository : Repository() {
    companion object {
        fun getMe() = simpleRepositoryFlow { ConnectivityClient.getApiService().getCurrentUser() }
    }
}
