/*
 * Turns a participant id into a flow of that participant's insight areas, loaded from the
 * repository's engagements.
 */
package app.members

import kotlinx.coroutines.flow.Flow
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Engagements
import kotlinx.coroutines.flow.map

/**
 * updateFlow's lookup: the participant's forum engagements (its insight areas, a list of topics).
 */
class MemberIdMapper(private val viewModel: ParticipantViewModel) : (Any?) -> Flow<*> {
    /**
     * The id must be a String, since the cast throws on anything else.
     */
    override fun invoke(participantId: Any?): Flow<*> = viewModel.participantRepository.getParticipantEngagements(participantId as String).map { state ->
        if (state is RepositoryDataState.HaveData<Engagements>) {
            // Loaded engagements without insight_areas become NoDataAvailable; loading and error
            // states pass through unchanged.
            state.payload.insight_areas?.let { RepositoryDataState.HaveData(it) } ?: RepositoryDataState.NoDataAvailable
        } else state
    }
}
