/*
 * Turns business-card API calls into flows of RepositoryDataState, each built by the shared
 * simpleRepositoryFlow from the Repository base around one ConnectivityClient.apiService request.
 * Two methods reshape the emitted states, one to narrow a list to a single card and one to treat
 * empty backgrounds as absent; the rest return the flow unchanged.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BusinessCard
import com.galnotro.models_library.BusinessCardBg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform

object BusinessCardsRepository: Repository() {
    // Loads the account's cards and passes on only the first one
    fun getBusinessCard(accountId: String): Flow<RepositoryDataState<BusinessCard>> =
        simpleRepositoryFlow { ConnectivityClient.apiService.getBusinessCardRequests(accountId) }.transform {
            // Each non-data state is rebuilt rather than passed through, because the flow's
            // element type changes from a list state to a single-card state; errors keep err,
            // message and response.
            when (it) {
                is RepositoryDataState.HaveData -> {
                    // firstOrNull yields null for both a null and an empty list, so no cards
                    // arrive as HaveData(null), not NoDataAvailable.
                    emit(RepositoryDataState.HaveData(it.data?.firstOrNull()) as RepositoryDataState<BusinessCard>)
                }
                is RepositoryDataState.GotError -> emit(RepositoryDataState.GotError(it.err, it.message, it.response))
                RepositoryDataState.Idle -> emit(RepositoryDataState.Idle)
                RepositoryDataState.Loading -> emit(RepositoryDataState.Loading)
                RepositoryDataState.NoDataAvailable -> emit(RepositoryDataState.NoDataAvailable)
            }
        }

    /**
     * A null eventId is handed straight to the request, and an empty list is emitted as HaveData
     * unchanged.
     */
    fun getBusinessCards(eventId: String?): Flow<RepositoryDataState<List<BusinessCard>?>> =
        simpleRepositoryFlow { ConnectivityClient.apiService.getBusinessCards(eventId) }

    // An empty list is reported as NoDataAvailable
    fun getBusinessCardsBgs(eventId: String?): Flow<RepositoryDataState<List<BusinessCardBg>?>> =
        simpleRepositoryFlow { ConnectivityClient.apiService.getBusinessCardBackgrounds(eventId) }.mapNotNull {
            // Every branch returns a non-null state, so mapNotNull drops nothing; for example an
            // empty list becomes NoDataAvailable and a one-item list stays HaveData.
            when(it) {
                is RepositoryDataState.HaveData -> {
                    if(!it.data.isNullOrEmpty()) RepositoryDataState.HaveData(it.data)
                    else RepositoryDataState.NoDataAvailable
                }
                RepositoryDataState.NoDataAvailable -> RepositoryDataState.NoDataAvailable
                is RepositoryDataState.GotError -> RepositoryDataState.GotError(it.err, it.message, it.response)
                RepositoryDataState.Idle -> RepositoryDataState.Idle
                RepositoryDataState.Loading -> RepositoryDataState.Loading
            }
        }

    /**
     * Uses the single-card request and keeps its nullable result, unlike getBusinessCard, which
     * picks from a list.
     */
    fun getMyBusinessCard(accountId: String): Flow<RepositoryDataState<BusinessCard?>> =
        simpleRepositoryFlow { ConnectivityClient.apiService.getBusinessCard(accountId) }

    fun postBusinessCards(
        eventId: String?,
        badgeId: String
    ): Flow<RepositoryDataState<BusinessCard?>> =
        simpleRepositoryFlow { ConnectivityClient.apiService.saveBusinessCard(eventId, badgeId) }

}
