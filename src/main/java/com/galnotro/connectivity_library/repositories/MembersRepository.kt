/*
 * `getMembers` builds a request map from the paging offset, the caller's filters and an optional
 * search term. It then calls one of three search endpoints, chosen by `MemberType`, and emits one
 * state. The `map` stage parses the raw body through `Search.fromString` into members and filters
 * and packs them into a `MembersQueryResult`. Other states pass through. The upstream work runs on
 * `Dispatchers.IO`.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Member
import com.galnotro.models_library.Search
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class MembersRepository : Repository() {
    companion object {
        fun getMembers(
            eventId: String?,
            searchTerm: String?,
            from: Int,
            inputFilters: Map<String, String>?,
            type: MemberType
        ) = flow {
            // A null term, or one that is empty before the marker, sends no query key at all.
            val query = searchTerm?.substringBefore("#####")?.ifEmpty { null }?.let {
                mapOf("query" to it)
            }
            // `from` goes in first, so caller filters can replace it: from=20 with inputFilters
            // {"from":"0"} sends "0". The query goes in last and replaces any "query" filter.
            val filters = mutableMapOf("from" to from.toString()).apply {
                inputFilters?.ifEmpty { null }?.let { putAll(it) }
                query?.let { putAll(it) }
            }
            // Exhaustive over the enum, so a new `MemberType` needs a branch here.
            val response = when (type) {
                MemberType.SPEAKERS -> ConnectivityClient.getApiService().searchContributors(eventId, filters)
                MemberType.PARTICIPANTS -> ConnectivityClient.getApiService().searchParticipants(eventId, filters)
                MemberType.ACCREDITED -> ConnectivityClient.getApiService().searchDelegations(eventId, filters)
            }

            emit(
                if (response.isSuccessful) {
                    // A null or empty body yields `NoDataAvailable` instead of `HaveData`.
                    response.body()?.ifEmpty { null }?.let {
                        // A missing or non-numeric x-count header gives a count of 0.
                        val totalCount = response.headers()["x-count"]?.toIntOrNull() ?: 0

                        // Pairs the raw body with the count so the `map` stage can build the
                        // result.
                        RepositoryDataState.HaveData(it to totalCount)
                    } ?: RepositoryDataState.NoDataAvailable
                } else RepositoryDataState.GotError(response = response)
            )
        }
            .map {
                // Only `HaveData` is transformed. `GotError` is rebuilt with the same fields, and
                // any state not listed becomes `Idle`.
                when (it) {
                    is RepositoryDataState.HaveData<*> -> {
                        val rawData = it.data
                        val totalCount = rawData?.second
                        val search = rawData?.let { pair -> Search.fromString(pair.first) }
                        // Each search document is cast to `Member`; any other document type throws
                        // `ClassCastException`.
                        val data = search?.data?.map { item -> item.document as Member }
                        val filters = search?.filters?.let { filter -> FilterModel.parseFilters(filter) }
                        // A non-empty raw body that parses to no members still becomes
                        // `NoDataAvailable`.
                        if (data?.isNotEmpty() == true)
                            RepositoryDataState.HaveData(
                                MembersQueryResult(
                                    data,
                                    filters,
                                    type,
                                    totalCount
                                )
                            )
                        else RepositoryDataState.NoDataAvailable
                    }

                    is RepositoryDataState.NoDataAvailable -> RepositoryDataState.NoDataAvailable
                    is RepositoryDataState.GotError -> RepositoryDataState.GotError(
                        it.err,
                        it.message,
                        it.response
                    )

                    is RepositoryDataState.Loading -> RepositoryDataState.Loading
                    else -> RepositoryDataState.Idle
                }
            }.flowOn(Dispatchers.IO)
    }

    /**
     * Selects the endpoint: `SPEAKERS` searches contributors, `PARTICIPANTS` searches participants
     * and `ACCREDITED` searches delegations.
     */
    enum class MemberType {
        PARTICIPANTS, SPEAKERS, ACCREDITED
    }
}
