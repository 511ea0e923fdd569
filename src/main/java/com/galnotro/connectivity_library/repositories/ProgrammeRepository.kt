/*
 * Fetches event programme data (roles, recommendation lists, session searches and the days that
 * have sessions) and returns each result as a Flow of RepositoryDataState built by
 * simpleRepositoryFlow from the Repository base. Most functions live in the companion and take all
 * their input as parameters. The only instance member, getDates, needs the shared dayFormatter.
 * The search-based calls read the response body as a JSON string, parse it with Search.fromString
 * and re-emit either a typed payload or NoDataAvailable. States other than HaveData are passed
 * through or rebuilt unchanged, except that getDates drops Idle.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.FilterModel
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

/**
 * Holds no mutable state; only dayFormatter is per instance, so a caller needs an instance just
 * for getDates.
 */
class ProgrammeRepository : Repository() {

    /**
     * Locale.US pins the month abbreviations to English, so parsing in getDates does not depend on
     * the device locale; "yy" resolves two-digit years into 2000–2099.
     */
    private val dayFormatter = DateTimeFormatter.ofPattern("dd MMM yy", Locale.US)

    companion object {

        // Unlike the other calls here, this flow has no flowOn, so it runs in the collector's
        // context.
        fun getMyRoles(eventId: String?): Flow<RepositoryDataState<*>> {


            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.getMyRoles(eventId)
            }).transform { value: RepositoryDataState<*> ->
                if (value !is RepositoryDataState.HaveData<*>) { this.emit(value); return@transform }
                // The body is cast to a nullable List; a null body becomes NoDataAvailable, while
                // an empty list still counts as HaveData.
                val roles = (value.data as List<*>?)
                if (roles != null) {
                    this.emit(
                        RepositoryDataState.HaveData(roles)
                    )
                } else {
                    this.emit(
                        RepositoryDataState.NoDataAvailable
                    )
                }

            }
        }

        // This and the next four recommendation calls emit the states from simpleRepositoryFlow
        // untouched, on Dispatchers.IO, so the payload keeps whatever type the API call returned.
        fun getRecommendedMatchingMyProfileSessions(
            eventId: String?,
            userId: String?
        ): Flow<RepositoryDataState<*>> {
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.getContentBasedRecommendations(eventId, userId)
            }).flowOn(Dispatchers.IO)
        }

        fun getRecommendedSimilarPeopleSessions(
            eventId: String?,
            userId: String?
        ): Flow<RepositoryDataState<*>> {
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.getCollaborativeRecommendations(eventId, userId)
            }).flowOn(Dispatchers.IO)
        }

        fun getRecommendedTrendingSessions(
            eventId: String?
        ): Flow<RepositoryDataState<*>> {
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.getTopSessions(eventId)
            }).flowOn(Dispatchers.IO)
        }

        fun getRecommendedNewlyAddedSessions(
            eventId: String?
        ): Flow<RepositoryDataState<*>> {
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.getRecentSessions(eventId)
            }).flowOn(Dispatchers.IO)
        }

        fun getRecommendedFeaturedSessions(
            eventId: String?
        ): Flow<RepositoryDataState<*>> {
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.getFeaturedSessions(eventId)
            }).flowOn(Dispatchers.IO)
        }

        fun getSessionsForLocation(
            eventId: String,
            timezone: String,
            locationId: String
        ): Flow<RepositoryDataState<*>> {
            // Always asks for the first 20 results (from 0, size 20) in the given room, so
            // anything beyond 20 sessions is never requested.
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.searchSessions(
                    eventId, buildMap<String, String> {
                        this["timezone"] = timezone
                        this["from"] = 0.toString()
                        this["size"] = 20.toString()
                        this["rooms"] = locationId
                    }
                )
            }).transform { value: RepositoryDataState<*> ->
                if (value !is RepositoryDataState.HaveData<*>) { this.emit(value); return@transform }
                // A null body gives a null search, which falls through to NoDataAvailable below.
                val search = (value.data as String?)?.let { json ->
                    Search.fromString(json)
                }
                // Each hit's document is cast to Session, so this flow emits a List of Session
                // rather than the Search object the other search calls return.
                val sessions = search?.data?.map { d ->
                    d.document as Session
                } ?: listOf()
                // A parsed Search with no hits emits HaveData of an empty list, not
                // NoDataAvailable.
                if (search != null) {
                    this.emit(
                        RepositoryDataState.HaveData(
                            sessions
                        )
                    )
                } else {
                    this.emit(
                        RepositoryDataState.NoDataAvailable
                    )
                }
            }.flowOn(Dispatchers.IO)
        }

        // Pages through search results by the caller's from offset with a fixed size of 20, and
        // emits the whole Search so callers get both hits and parsed filters.
        fun getSessions(
            eventId: String?,
            timezone: String?,
            date: String?,
            from: Int,
            affiliated: String?,
            inputFilters: Map<String, String>?,
        ): Flow<RepositoryDataState<*>> {
            // With Map plus, later entries win, so the built keys override the same keys in
            // inputFilters. Example: inputFilters holds "date" and the date argument is null, so
            // the request carries "date" mapped to null. "affiliated" is added last, and only when
            // it is non-null.
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.searchSessions(
                    eventId, (inputFilters ?: mapOf()) + buildMap<String, String?> {
                        this["timezone"] = timezone
                        this["from"] = from.toString()
                        this["size"] = 20.toString()
                        this["date"] = date
                    } + (affiliated?.let { mapOf("affiliated" to it) } ?: mapOf())
                )
            }).transform<RepositoryDataState<*>, RepositoryDataState<*>> { value ->
                if (value !is RepositoryDataState.HaveData<*>) { this.emit(value); return@transform }
                // Parsing is done inside transform, so it runs on Dispatchers.IO because of the
                // flowOn below.
                val json = value.data as String?
                if (json != null) {
                    val search = Search.fromString(json)
                    Timber.d("PLMMMMMMM from: ${from} date ${date} filtersToGetSessions ${inputFilters}")
                    // This list only feeds the debug log; the emitted value is the Search itself.
                    val sessions = search?.data?.map { d ->
                        d.document as Session
                    } ?: listOf()
                    Timber.d("PLMMMMMMM  sessions ${sessions.map { it.name }}")
                    // filtersParsedArray is filled only when the response carries filters;
                    // otherwise it keeps whatever Search.fromString left there.
                    val filters = search?.filters
                    if (search != null && filters != null) {
                        search.filtersParsedArray = FilterModel.parseFilters(filters)
                    }

                    if (search != null) {
                        this.emit(
                            RepositoryDataState.HaveData(
                                search
                            )
                        )
                    } else {
                        this.emit(
                            RepositoryDataState.NoDataAvailable
                        )
                    }

                } else {
                    this.emit(
                        RepositoryDataState.NoDataAvailable
                    )
                }

            }.flowOn(Dispatchers.IO)
        }

        // Same query shape as getSessions, with "fromDateTime" set to now and no "affiliated" key;
        // built keys still override inputFilters.
        fun getTodaySessionsAfterNow(
            eventId: String?,
            timezone: String?,
            now: String?,
            from: Int,
            date: String?,
            inputFilters: Map<String, String>?
        ): Flow<RepositoryDataState<*>> {
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.searchSessions(
                    eventId, (inputFilters ?: mapOf()) + buildMap<String, String?> {
                        this["timezone"] = timezone
                        this["from"] = from.toString()
                        this["size"] = 20.toString()
                        this["fromDateTime"] = now
                        this["date"] = date
                    }
                )
            }).map<RepositoryDataState<*>, RepositoryDataState<*>> { value: RepositoryDataState<*> ->
                when (value) {
                    // Non-data states are rebuilt one for one; GotError is rebuilt from err alone,
                    // whereas getDates also copies message and response.
                    RepositoryDataState.Idle -> RepositoryDataState.Idle
                    RepositoryDataState.Loading -> RepositoryDataState.Loading
                    RepositoryDataState.NoDataAvailable -> RepositoryDataState.NoDataAvailable
                    is RepositoryDataState.GotError -> RepositoryDataState.GotError(value.err)
                    is RepositoryDataState.HaveData<*> -> {
                        (value.data as String?)?.let { json ->
                            val search = Search.fromString(json)
                            val filters = search?.filters
                            if (search != null && filters != null) {
                                search.filtersParsedArray =
                                    FilterModel.parseFilters(filters)
                            }
                            // A null body or a failed parse both end as NoDataAvailable, so
                            // collectors cannot tell the two apart.
                            if (search != null) {
                                RepositoryDataState.HaveData(
                                    search
                                )
                            } else {
                                RepositoryDataState.NoDataAvailable

                            }

                        } ?: RepositoryDataState.NoDataAvailable
                    }
                }
            }.flowOn(Dispatchers.IO)
        }

        // Mirror of getTodaySessionsAfterNow that asks for sessions ending before now instead.
        fun getTodaySessionsBeforeNow(
            eventId: String?,
            timezone: String?,
            now: String?,
            from: Int,
            date: String?,
            inputFilters: Map<String, String>?
        ): Flow<RepositoryDataState<*>> {
            return simpleRepositoryFlow(request = {
                ConnectivityClient.apiService.searchSessions(
                    eventId,
                    (inputFilters ?: mapOf()) + buildMap<String, String?> {
                        this["timezone"] = timezone
                        this["from"] = from.toString()
                        this["size"] = 20.toString()
                        this["endsBefore"] = now
                        // Newest start first, ties broken by name, so the most recent past
                        // sessions come at the top of each page of 20.
                        this["sort"] = "desc(startDatetime),asc(name)"
                        this["date"] = date
                    }
                )
            }
            ).map<RepositoryDataState<*>, RepositoryDataState<*>> { value: RepositoryDataState<*> ->
                when (value) {
                    // Same state mapping as getTodaySessionsAfterNow: only HaveData is parsed into
                    // a Search.
                    RepositoryDataState.Idle -> RepositoryDataState.Idle
                    RepositoryDataState.Loading -> RepositoryDataState.Loading
                    RepositoryDataState.NoDataAvailable -> RepositoryDataState.NoDataAvailable
                    is RepositoryDataState.GotError -> RepositoryDataState.GotError(value.err)
                    is RepositoryDataState.HaveData<*> -> {
                        (value.data as String?)?.let { json ->
                            val search = Search.fromString(json)
                            val filters = search?.filters
                            if (search != null && filters != null) {
                                search.filtersParsedArray =
                                    FilterModel.parseFilters(filters)
                            }
                            if (search != null) {
                                RepositoryDataState.HaveData(
                                    search
                                )
                            } else {
                                RepositoryDataState.NoDataAvailable
                            }
                        } ?: RepositoryDataState.NoDataAvailable
                    }
                }
            }.flowOn(Dispatchers.IO)
        }

    }


    /**
     * Returns the sorted LocalDate days that have sessions under the given filters, read from the
     * "formattedDates" filter of a search response.
     */
    fun getDates(
        eventId: String?,
        eventTimezone: String?,
        inputFilters: Map<String, String>?
    ): Flow<RepositoryDataState<*>> {

        // size 0 asks for no hits; only the filter data in the response is used. timezone, from
        // and size override any same keys in inputFilters.
        return simpleRepositoryFlow(request = {
            Timber.d("PLMMMMMMM -1 ${inputFilters}")
            val filtersToGetDates =
                (inputFilters ?: mapOf<String, String>()) + mapOf(
                    "timezone" to eventTimezone,
                    "from" to 0.toString(),
                    "size" to 0.toString()
                )
            Timber.d("PLMMMMMMM -2 ${filtersToGetDates}")
            ConnectivityClient.apiService.searchSessions(
                eventId,
                filtersToGetDates
            )
        }).transform { value: RepositoryDataState<*> ->
            // Idle maps to no state and is not passed on
            val state = when (value) {
                RepositoryDataState.Idle -> null
                RepositoryDataState.Loading -> RepositoryDataState.Loading
                RepositoryDataState.NoDataAvailable -> RepositoryDataState.NoDataAvailable
                is RepositoryDataState.GotError -> RepositoryDataState.GotError(value.err, value.message, value.response)
                is RepositoryDataState.HaveData<*> -> {
                    // A null body leaves datesReturned null, which emits NoDataAvailable.
                    val testSearch = value.data as String?
                    // the "key" entries of the "formattedDates" filter hold the available days
                    val datesReturned =
                        testSearch?.let { testSearch ->
                            val s = Search.fromString(testSearch)?.filters?.get("formattedDates")
                            // If the response has no "formattedDates" filter, the result is null
                            // and the flow emits NoDataAvailable.
                            s
                                ?.map {
                                    it["key"]
                                }
                        }
                    Timber.d("PLMMMMMMM filtersToGetDates ${inputFilters}")
                    Timber.d("PLMMMMMMM  datesReturned for filters ${datesReturned}")
                    if (datesReturned != null) {
                        val dates = datesReturned.mapNotNull {
                            // Null or empty keys are skipped rather than parsed, so only real day
                            // strings reach the formatter.
                            if (it.isNullOrEmpty()) {
                                null
                            } else {
                                // Each key must match the "dd MMM yy" pattern of dayFormatter.
                                LocalDate.parse(it, dayFormatter)
                            }
                        }
                        // Sorted ascending, since LocalDate is Comparable. A response whose keys
                        // are all empty yields NoDataAvailable rather than an empty list.
                        if (dates.isNotEmpty()) {
                            RepositoryDataState.HaveData(
                                dates.sorted()
                            )
                        } else {
                            RepositoryDataState.NoDataAvailable
                        }

                    } else {
                        RepositoryDataState.NoDataAvailable
                    }
                }
            }
            // Only a null state, produced by Idle, is not emitted, so collectors of getDates never
            // see Idle from this flow.
            if (state != null) {
                this.emit(
                    state
                )
            }
        }.flowOn(Dispatchers.IO)
    }

}
