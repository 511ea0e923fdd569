/*
 * Emits once the loaded participant's topics whose name starts with the filter, ignoring case.
 */
package app.members

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Participant
import com.galnotro.models_library.Topic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun ParticipantViewModel.topicSearchFlow(
    topicFilter: String
): Flow<RepositoryDataState<List<Topic>?>> = flow {
    // Read at collection; a null state, data or insights list gives NoDataAvailable, and null
    // names never match, e.g. "de" keeps Design but not Code.
    val result = membersFlow.liveData.value.let { state ->
        (state as RepositoryDataState<*>?)?.data.let { it as Participant? }
            ?.insights
            ?.filter { it.name?.startsWith(topicFilter, true) == true }
    }
        ?.let {
            RepositoryDataState.HaveData<List<Topic>?>(
                it
            )
        } ?: RepositoryDataState.NoDataAvailable
    emit(result)
}
