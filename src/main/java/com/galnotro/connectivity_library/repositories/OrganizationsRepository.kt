/*
 * Runs an organization search for an event and returns it as a flow of repository states. The
 * first stage builds the query parameters, calls the search endpoint once, and emits the raw body
 * with the result count, a no-data state or an error. The transform stage parses that body into a
 * Search, attaches parsed filters, and re-emits it with the count first.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BaseOrganization
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Search
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform
import timber.log.Timber

class OrganizationsRepository : Repository() {

    companion object {

        /**
         * from is the paging offset; a null searchTerm or null inputFilters just means no query or
         * no extra filters are added.
         */
        fun getOrganizations(
            eventId: String?,
            from: Int,
            searchTerm: String?,
            inputFilters: Map<String, String>?
        ): Flow<RepositoryDataState<*>> {

            return flow<RepositoryDataState<Pair<String, Int>>> {

                // Only the part of the search term before the marker is sent
                val searchQueryCleared = searchTerm?.substringBefore("#####")?.ifEmpty { null }

                val paramsQueryMap = if (searchQueryCleared != null) mapOf("query" to searchQueryCleared) else mapOf()
                val newFiltersMapNU = inputFilters ?: mapOf<String, String>()

                // Later maps win on duplicate keys, so this method's from and query override
                // same-named entries in inputFilters; e.g. {from=5, type=a} with from=20 sends
                // from=20 and type=a.
                val newFiltersMap: Map<String, String> = newFiltersMapNU + mapOf("from" to from.toString()) + paramsQueryMap

                // Drops blank values, including a whitespace-only query, so no empty parameters
                // are sent.
                val newFiltersCleaned: Map<String, String> = newFiltersMap.filterNot { it.value.isBlank() }

                val response = ConnectivityClient.getApiService().searchOrganizations(eventId, newFiltersCleaned)

                val data = if (response.raw().isSuccessful) {

                    // An empty body string is treated like a null body and leads to
                    // NoDataAvailable.
                    val responseBody = response.body()?.takeIf { it.isNotEmpty() }

                    if (responseBody != null) {
                        // A missing or non-numeric x-count header gives a count of 0 rather than
                        // failing.
                        val x = response.raw().headers["x-count"]?.toIntOrNull() ?: 0
                        RepositoryDataState.HaveData(responseBody to x)
                    } else {
                        RepositoryDataState.NoDataAvailable
                    }
                } else {
                    RepositoryDataState.GotError(response = response)
                }
                emit(data)
            }.transform {
                val searchX = it.data?.second
                // When data is null nothing is parsed, and the upstream state is passed on as is.
                it.data?.first?.let {
                    val search = Search.fromString(it)
                    Timber.d("PLMMMMMMM  filtersToGetMembers $inputFilters")
                    val organizations = search?.data?.map { it.document as BaseOrganization } ?: emptyList()
                    Timber.d("PLMMMMMMM  organizations ${organizations.map { it.name }}")
                    val filters = search?.filters

                    Timber.d("PLMMMMMMM  filters $filters")

                    if (filters != null) {
                        val filtersParsed = FilterModel.parseFilters(filters)

                        Timber.d("PLMMMMMMM  parsedFilters $filtersParsed")

                        // Parsed filters are set only when the response carries filters; otherwise
                        // the field keeps whatever Search.fromString left there.
                        search?.filtersParsedArray = filtersParsed
                    }

                    // The pair is reordered to count first and Search second; if parsing yields
                    // null the result is NoDataAvailable instead.
                    emit(search?.let { RepositoryDataState.HaveData(searchX to it) } ?: RepositoryDataState.NoDataAvailable)
                }

                // Without data the upstream state (NoDataAvailable or GotError) is passed on
                if (it.data == null) emit(it)
            }
        }

    }

}
