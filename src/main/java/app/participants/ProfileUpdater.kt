package app.participants

import app.collections.MapBuilder
import app.flow.ActionStream
import app.flow.CatchingStream
import app.util.StreamUtils
import com.galnotro.connectivity_library.utils.RepositoryDataState

class ProfileUpdater(
    private val viewModel: FollowedParticipantsViewModel,
    private val userIds: List<*>
) {

    suspend fun update() {
        val token = viewModel.searchFilter
        val profilePayload = MapBuilder.toMap(userIds)
        val profileFlow = viewModel.myProfileRepository.updateMyProfile(null, token, profilePayload)
        // Loading and error states are reported to viewModel around the profile flow, with
        // failures routed to ErrorStateCoroutine.
        val updatedProfile = CatchingStream(
            ActionStream(LoadingStateCoroutine(viewModel), profileFlow),
            ErrorStateCoroutine(viewModel)
        )

        // Only the first emitted state is used; if nothing is emitted, no state is posted.
        val result = StreamUtils.firstOrNull(updatedProfile) as RepositoryDataState<*>?
        result?.let {
            // Missing or null data is posted as false.
            val isSuccess = it.data as Boolean? ?: false
            viewModel.loadingState.post(RepositoryDataState.HaveData(isSuccess))
        }
    }
}
