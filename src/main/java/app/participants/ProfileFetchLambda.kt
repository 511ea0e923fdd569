/*
 * Sends a social-media update for the profile and posts its outcome to the view model's
 * loadingState as a Boolean. The repository flow gets a loading hook at start and a failure hook
 * from refresh coroutines built on the same view model. Only the last emitted state is kept.
 */
package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.lastOrNull
import kotlinx.coroutines.flow.onStart

internal class ProfileFetchLambda(private val socialInfo: Pair<String, String>?, private val viewModel: FollowedParticipantsViewModel, private val userId: String?
) {
    suspend operator fun invoke() {
        // With no socialInfo the map is null and the update carries no social fields; otherwise it
        // always carries forPublication true.
        val map = socialInfo?.let {
            mapOf(
                "socialMedia" to it.first,
                "socialAccount" to it.second,
                "forPublication" to true
            )
        }
        // Only the final state of the update flow is published.
        @Suppress("UNCHECKED_CAST")
        val state = viewModel.myProfileRepository.updateSocialMedia(profileUserId(viewModel).orEmpty(), userId, map)
            .onStart(RefreshLoadingCoroutine(viewModel, null) as suspend FlowCollector<RepositoryDataState<*>>.() -> Unit)
            .catch(RefreshErrorCoroutine(viewModel, null) as suspend FlowCollector<RepositoryDataState<*>>.(Throwable) -> Unit)
            .lastOrNull()
        if (state != null) {
            // A null payload becomes HaveData(false). If the flow emits nothing, state stays null
            // and nothing is posted.
            viewModel.loadingState.postValue(RepositoryDataState.HaveData(state.data as Boolean? ?: false))
        }
    }
}
