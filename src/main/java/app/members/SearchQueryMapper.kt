package app.members

import kotlinx.coroutines.flow.Flow
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Flag
import kotlinx.coroutines.flow.map

/**
 * participantFlow's lookup: the current user's flag on the participant with the given id (the screen
 * reads it as a Flag; no flag yet gives NoDataAvailable).
 */
class SearchQueryMapper(private val viewModel: ParticipantViewModel) : (Any?) -> Flow<*> {
    override fun invoke(participantId: Any?): Flow<*> = viewModel.participantRepository.isFollowed(participantId as String).map { state ->
        if (state is RepositoryDataState.HaveData<List<Flag>>) {
            state.payload.firstOrNull()?.let { RepositoryDataState.HaveData(it) } ?: RepositoryDataState.NoDataAvailable
        } else state
    }
}
