/*
 * Wraps the delegates API call in the shared repository flow and re-emits each state according to
 * its data. A non-empty list becomes HaveData, and anything else becomes NoDataAvailable.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object DelegatesRepository : Repository() {

    // Get the delegates list for the event
    fun getDelegates(eventId: String): Flow<RepositoryDataState<*>> {
        return simpleRepositoryFlow { ConnectivityClient.apiService.getDelegates(eventId) }.let {
            flow {
                it.collect {
                    // Each upstream state is judged only by its data, whatever its kind, so null
                    // data or an empty list emits NoDataAvailable.
                    val list = it.data as List<*>?
                    if (!list.isNullOrEmpty()) {
                        emit(RepositoryDataState.HaveData(list))
                    } else {
                        emit(RepositoryDataState.NoDataAvailable)
                    }
                }
            }
        }
    }
}
