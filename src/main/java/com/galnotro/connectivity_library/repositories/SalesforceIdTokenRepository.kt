/*
 * Fetches the Salesforce ID token and reduces each response to that single string field.
 */
package com.galnotro.connectivity_library.repositories

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object SalesforceIdTokenRepository : Repository() {
    fun getSalesforceIdToken(): Flow<RepositoryDataState<*>> = flow {
        simpleRepositoryFlow {
            ConnectivityClient.apiService.getSalesforceIdToken()
        }.collect {
            // Each collected state's data is parsed as a JSON object. Only a string
            // salesforceIdToken gives HaveData. If anything throws (no data, a missing field or a
            // non-primitive), the catch turns it into null, and the state becomes NoDataAvailable.
            val salesforceIdToken: String? = try {
                ((Gson().fromJson(it.data, JsonObject::class.java))
                    .getAsJsonPrimitive("salesforceIdToken")
                    .asString)
            } catch (e: Exception) {
                null
            }
            emit(
                if (salesforceIdToken != null)
                    RepositoryDataState.HaveData(salesforceIdToken)
                else
                    RepositoryDataState.NoDataAvailable
            )
        }
    }

}
