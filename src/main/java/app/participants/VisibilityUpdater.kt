package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import app.store.EventPrefsRecovery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Updates the session attendance visibility and, when the participants flag is set,
 * the participant list listing, then collects the combined result on the view model.
 */
class VisibilityUpdater(
    private val viewModel: FollowedParticipantsViewModel,
    private val visible: Boolean,
    private val listed: Boolean
) {
    suspend fun update() {
        val flowA = viewModel.myProfileRepository.setPrivacyAndNotificationsSetting(
            mapOf("sessionAttendanceVisible" to visible)
        )

        // Only a value of exactly true updates the listing. Null or false uses a flow that reports
        // success without a request.
        val flowB = if (viewModel.participantsLiveData.value == true) {
            // The listed flag maps to "Listed" or "Unlisted". A null search query is sent as an
            // empty string.
            viewModel.myProfileRepository.updateMyProfile(
                viewModel.searchQuery.orEmpty(),
                null,
                mapOf("displayInParticipantListOverride" to if (listed) "Listed" else "Unlisted")
            )
        } else {
            // Emits one HaveData(true), so the combined flow still receives a result from both
            // sources.
            object : Flow<RepositoryDataState> {
                override suspend fun collect(collector: FlowCollector<RepositoryDataState>) {
                    collector.emit(RepositoryDataState.HaveData(true))
                }
            }
        }

        val combined = CombinedFlow(flowA, flowB, EventPrefsRecovery(1, null), 2)

        // Flow operators applied to the combined result, each with its handler on the view model
        val started = up.u_2(VisibilityStartHandler(viewModel, null), combined)
        val updated = up.w_2(started, VisibilityUpdateHandler(viewModel, null))
        val handled = up.s_2(updated, VisibilityStateHandler(viewModel, null))

        fp.a_2.x(handled, VisibilityResultCollector(viewModel, null))
    }
}
