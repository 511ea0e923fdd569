package app.organization

import com.galnotro.connectivity_library.model.BaseViewModel
import com.galnotro.connectivity_library.repositories.OrganizationRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.BaseOrganization
import kotlinx.coroutines.flow.map

/**
 * The organisation screen's view model (written from its callers: OrganizationSheets and its
 * effects). Each flow loads on request through OrganizationRepository and is read as LiveData.
 */
class OrganizationsViewModel : BaseViewModel() {
    @JvmField
    val repository = OrganizationRepository()

    /** The organisation's profile, requested by its id (SearchOrganizationsRunner). */
    @JvmField
    val organizationsFlow = simpleFlow<String, RepositoryDataState<*>>(this) { id -> repository.getOrganization(id) }

    /**
     * The organisation's contacts for an event (by the event's name): the contacts the API gives, or,
     * when it gives none, the contacts the organisation's profile carries (as CollectorAdapter's kind
     * 5 falls back to them); none at all is NoDataAvailable.
     */
    @JvmField
    val searchFlow = simpleFlow<Pair<String?, BaseOrganization>, RepositoryDataState<*>>(this) { (eventName, organization) ->
        repository.getOrganizationContacts(eventName, organization.id).map { state ->
            if (state is RepositoryDataState.HaveData<*> && !(state.payload as List<*>?).isNullOrEmpty()) state
            else organization.contacts?.takeIf { it.isNotEmpty() }?.let { RepositoryDataState.HaveData(it) }
                ?: RepositoryDataState.NoDataAvailable
        }
    }

    /** A page of the organisation's participants for the participants sheet (LoadOrganizationSuspend). */
    @JvmField
    val selectedFlow = simpleFlow<ParticipantsRequest, RepositoryDataState<*>>(this) { participants(it) }

    /** The first participants, for the organisation's participants section (LoadParticipantsEffect). */
    @JvmField
    val filtersFlow = simpleFlow<ParticipantsRequest, RepositoryDataState<*>>(this) { participants(it) }

    private fun participants(request: ParticipantsRequest) =
        repository.getOrganizationParticipants(request.orgId, request.startIndex, request.perPage, request.eventId)
}
