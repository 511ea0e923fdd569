/*
 * Wraps three API calls in cold flows: each call runs inside simpleRepositoryFlow, and every item
 * it yields is turned into one RepositoryDataState. Present data becomes HaveData and absent data
 * becomes NoDataAvailable.
 */
package com.galnotro.connectivity_library.repositories

import com.google.gson.JsonObject
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.flow
import timber.log.Timber

object MasqueradeRepository : Repository() {

    fun getUserDetails(userId: String) = flow {
        simpleRepositoryFlow {
            ConnectivityClient.getApiService().getMemberProfile(userId = userId)
        }.collect {
            // The single profile is wrapped in a one-element list.
            if (it.data != null) emit(RepositoryDataState.HaveData(listOf(it.data)))
            else emit(RepositoryDataState.NoDataAvailable)
        }
    }

    fun getUsersFor(searchText: String) = flow {
        simpleRepositoryFlow {
            ConnectivityClient.getApiService().searchUsers(searchTerm = searchText)
        }.collect {
            // An empty result list counts as no data, the same as null.
            if (!it.data.isNullOrEmpty())  emit(RepositoryDataState.HaveData(it.data))
            else emit(RepositoryDataState.NoDataAvailable)
        }
    }

    fun masqueradeUser(jsonObject: JsonObject?) = flow {
        simpleRepositoryFlow {
            ConnectivityClient.getApiService().masqueradeUser(jsonObject)
        }.collect {
            // The response carries a session token, so only its presence is logged
            Timber.d("AAAAAAAAAAAA masquerade result token received: ${it.data != null}")
            // Unlike getUserDetails, the response data is emitted as is, not wrapped in a list.
            if (it.data != null) emit(RepositoryDataState.HaveData(it.data))
            else emit(RepositoryDataState.NoDataAvailable)
        }
    }

}
