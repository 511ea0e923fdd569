/*
 * Wraps the create, update and delete calls for one event's items in flows. Each is moved onto
 * Dispatchers.IO with flowOn, so the network call and the JSON serialisation run off the
 * collector's thread.
 */
package com.galnotro.connectivity_library.repositories

import com.google.gson.Gson
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.ElreNoObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

object ElreNoRepository : Repository() {

    /**
     * Reports success as HaveData(true) rather than the response body. A non-2xx response is
     * handed whole to GotError, so the caller can inspect it.
     */
    fun deleteElreNo(eventId: String, elreNoId: String) = repositoryFlow {
        val response = ConnectivityClient.apiService.deleteElreNo(eventId, elreNoId)
        if (response.isSuccessful)
            RepositoryDataState.HaveData(true)
        else
            RepositoryDataState.GotError(response = response)
    }.flowOn(Dispatchers.IO)

    fun postElreNo(eventId: String, data: ElreNoObject) = simpleRepositoryFlow {
        // The object is serialised to a JSON string here, so createElreNo receives a String body
        // rather than the ElreNoObject itself.
        val request = Gson().toJson(data)
        ConnectivityClient.apiService.createElreNo(eventId, request)
    }.flowOn(Dispatchers.IO)

    /**
     * Same JSON-string body as postElreNo, addressed by id.
     */
    fun putElreNo(eventId: String, id : String, data: ElreNoObject) = simpleRepositoryFlow {
        val request = Gson().toJson(data)
        ConnectivityClient.apiService.updateElreNo(eventId, id, request)
    }.flowOn(Dispatchers.IO)

}
