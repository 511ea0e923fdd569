/*
 * Fetches the account flags on the IO dispatcher and emits one state: the flags' target ids,
 * NoDataAvailable for a null body, or GotError. A failed response yields GotError with the
 * response, and a thrown exception yields GotError with the throwable.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object FollowedParticipantsRepository : Repository() {

    // Gets all the Ids of followed participants
    fun getAllIds(): Flow<RepositoryDataState<*>> {
        return flow {
            val response = ConnectivityClient.apiService.getAccountFlags()

            emit(response.takeIf { it.isSuccessful }?.let { successfulResponse ->
                val list = successfulResponse.body()
                if (list != null) {
                    val ids = mutableListOf<String>()

                    // Flags with a null targetId are skipped, so three flags with one null id give
                    // two ids, and an empty body still gives HaveData with an empty list.
                    list.forEach {
                        it.targetId?.let { targetId ->
                            ids.add(targetId)
                        }
                    }

                    RepositoryDataState.HaveData(ids)
                } else {
                    RepositoryDataState.NoDataAvailable
                }
            } ?: RepositoryDataState.GotError(response = response))
        }.flowOn(Dispatchers.IO)
            .catch {
                emit(RepositoryDataState.GotError(err = it))
            }
    }
}
