/*
 * Builds flows of repository data states for an organization's profile, contacts and participants,
 * each running one call on the API service chosen by serviceType inside simpleRepositoryFlow.
 * Participant results get one more step: a HaveData payload is parsed as a search, only its Member
 * documents are kept, and the result is re-emitted as HaveData or NoDataAvailable.
 */
package com.galnotro.connectivity_library.repositories

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Member
import com.galnotro.models_library.Search
import kotlinx.coroutines.flow.transform

class OrganizationRepository : Repository() {
    /**
     * API interface type that all requests of this repository go to.
     */
    private val serviceType = ConnectivityClient.ApiInterfaceType.REAL

    /**
     * Retrieves an organization's profile by its ID.
     */
    fun getOrganization(id: String) =
        simpleRepositoryFlow {
            ConnectivityClient.selectApiService(serviceType).getOrganizationProfile(id)
        }

    /**
     * Retrieves an organization's contacts, optionally for a given event.
     */
    fun getOrganizationContacts(eventName: String?, organizationId: String) =
        simpleRepositoryFlow {
            ConnectivityClient.selectApiService(serviceType).getOrganizationContacts(organizationId, eventName, organizationId)
        }

    /**
     * Retrieves a page of an organization's participants, limited to an event when [eventId] is given.
     */
    fun getOrganizationParticipants(
        organizationId: String,
        startIndex: Int,
        perPage: Int,
        eventId: String?
    ) =
        simpleRepositoryFlow {

            // An empty eventId is treated like null, so both search the whole organization with no
            // event filter.
            if (eventId.isNullOrEmpty()) {
                ConnectivityClient.selectApiService(serviceType).searchPeople(organizationId, startIndex, perPage)

            } else {
                ConnectivityClient.selectApiService(serviceType).searchParticipantsByOrganization(eventId, organizationId, startIndex, perPage)
            }
        }.transform {
            // Any state other than HaveData is forwarded unchanged.
            if (it !is RepositoryDataState.HaveData<*>) { emit(it); return@transform }
            // The payload is cast to String here. A null parse result leaves listOfPeople null.
            val personSearch = Search.fromString(it.data as String)
            // Documents that are not Member are dropped.
            val listOfPeople = personSearch?.data?.mapNotNull {
                it.document as? Member
            }

            // A null or empty list becomes NoDataAvailable, so a page holding only non-Member
            // documents reports no data.
            val state : RepositoryDataState<*> = if (!listOfPeople.isNullOrEmpty()) {
                RepositoryDataState.HaveData(listOfPeople)
            } else {
                RepositoryDataState.NoDataAvailable
            }

            emit(state)
        }
}
