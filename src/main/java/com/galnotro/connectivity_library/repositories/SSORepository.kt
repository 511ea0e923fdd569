/*
 * Wraps the single sign-on call in a flow, passing the nullable redirection URL on unchanged;
 * without flowOn, it runs in the collector's context.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository

object SSORepository : Repository() {

    fun getSSOToken(ssoRedirectionUrl: String?) = simpleRepositoryFlow {
        ConnectivityClient.apiService.getSingleSignOn(ssoRedirectionUrl)
    }
}
