/*
 * Fetches one page of an event's followed members and emits a single state: the count paired with
 * the members, no data, or an error. The work runs on the IO dispatcher, and any exception becomes
 * an error state.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member
import com.galnotro.models_library.Search
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ParticipantsShortlistRepository : Repository() {

    companion object {

        fun getShortlist(from: Int, eventId: String, searchTerm: String?): Flow<RepositoryDataState<*>> {

            return flow<RepositoryDataState<*>> {
                val response = ConnectivityClient.getApiService().searchFollowedMembers(eventId, searchTerm, from)

                if (response.raw().isSuccessful) {

                    val search = response.body().let(Search::fromString)

                    // Non-Member documents are dropped; members is null only when parsing yields
                    // no search or no data, so an empty list still counts as data.
                    val members = search?.data?.mapNotNull { it.document as? Member }

                    // A missing X-Count header gives a null count; a non-numeric one throws and is
                    // turned into GotError by the catch below.
                    val data = response.raw().headers["X-Count"]?.toInt() to members

                    if (members != null) {
                        RepositoryDataState.HaveData(data)
                    } else {
                        RepositoryDataState.NoDataAvailable
                    }

                } else {
                    RepositoryDataState.GotError(response = response)
                }
                .let {
                    emit(it)
                }
            }.flowOn(Dispatchers.IO)
            .catch { error -> emit(RepositoryDataState.GotError(err = error)) }
        }

    }
}
