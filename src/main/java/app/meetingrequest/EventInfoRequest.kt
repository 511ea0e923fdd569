/*
 * Adapts the forum API's event lookup to a plain function type, so the view model can take it as
 * its loader.
 */
package app.meetingrequest

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Event
import kotlinx.coroutines.flow.Flow

/** Loads the event with the requested id for BilateralMeetingViewModel.eventInfoFlow. */
class EventInfoRequest : (String) -> Flow<RepositoryDataState<Event>> {
    /**
     * Each call builds a new flow for that one id.
     */
    override fun invoke(eventId: String): Flow<RepositoryDataState<Event>> =
        Repository.simpleRepositoryFlow { ConnectivityClient.apiService.getEvent(eventId) }
}
