/*
 * Sends the given key-value pairs as a profile update for the view model's profile user and posts
 * the outcome to the view model's loading state. The repository flow is wrapped with onStart and
 * catch handlers built from the view model.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart

class ProfileUpdater(
    private val viewModel: FollowedParticipantsViewModel,
    private val userIds: List<*>
) {

    suspend fun update() {
        val token = profileUserId(viewModel)
        @Suppress("UNCHECKED_CAST")
        val profilePayload = (userIds as List<Pair<String, Any>>).toMap()
        val profileFlow = viewModel.myProfileRepository.updateMyProfile(null, token, profilePayload)
        @Suppress("UNCHECKED_CAST")
        val updatedProfile = profileFlow
            .onStart(LoadingStateCoroutine(viewModel, null) as suspend FlowCollector<RepositoryDataState<Boolean>>.() -> Unit)
            .catch(ErrorStateCoroutine(viewModel, null) as suspend FlowCollector<RepositoryDataState<Boolean>>.(Throwable) -> Unit)

        // Only the first emission is read; if the flow completes without one, nothing is posted.
        val result = updatedProfile.firstOrNull() as RepositoryDataState<*>?
        result?.let {
            // Null data posts HaveData(false), and data that isn't a Boolean makes the cast throw.
            val isSuccess = it.data as Boolean? ?: false
            viewModel.loadingState.postValue(RepositoryDataState.HaveData(isSuccess))
        }
    }
}
