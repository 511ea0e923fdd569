package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.lastOrNull

/**
 * Builds the social media map only when socialInfo is present; when it is null the update call
 * gets a null map.
 */
internal class ProfileFetchLambda(private val socialInfo: Pair<String, String>?, private val viewModel: FollowedParticipantsViewModel, private val userId: String
) {
    suspend operator fun invoke() {
        val map = socialInfo?.let {
            mapOf(
                "socialMedia" to it.first,
                "socialAccount" to it.second,
                "forPublication" to true
            )
        }
        // Only the final state of the update flow is published.
        val state = viewModel.myProfileRepository.updateSocialMedia(viewModel.searchFilter, userId, map)
            .mapWrapper(RefreshLoadingCoroutine(viewModel)).onErrorWrapper(RefreshErrorCoroutine(viewModel))
            .lastOrNull()
        // A flow that emits nothing leaves loadingState untouched. A null payload is published as
        // false.
        if (state != null) {
            viewModel.loadingState.l(RepositoryDataState.HaveData(state.data as Boolean? ?: false))
        }
    }
}
