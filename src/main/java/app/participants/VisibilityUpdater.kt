package app.participants

import app.core.CurrentEvent
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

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
        val attendanceFlow = viewModel.myProfileRepository.setPrivacyAndNotificationsSetting(
            mapOf("sessionAttendanceVisible" to visible)
        )

        // Only a value of exactly true updates the listing. Null or false uses a flow that reports
        // success without a request.
        val listingFlow = if (viewModel.participantsLiveData.value == true) {
            // The listed flag maps to "Listed" or "Unlisted". The profile's event is the search
            // query's, else the current event's.
            viewModel.myProfileRepository.updateMyProfile(
                (viewModel.searchQuery ?: CurrentEvent.eventId).orEmpty(),
                null,
                mapOf("displayInParticipantListOverride" to if (listed) "Listed" else "Unlisted")
            )
        } else {
            // Emits one HaveData(true), so the combined flow still receives a result from both
            // sources.
            object : Flow<RepositoryDataState<*>> {
                override suspend fun collect(collector: FlowCollector<RepositoryDataState<*>>) {
                    collector.emit(RepositoryDataState.HaveData(true))
                }
            }
        }

        // Each update's outcome (true, false, or null for an error) goes into one result.
        val combined = combine(attendanceFlow, listingFlow) { attendance, listing ->
            UpdatePrivacySettingResult(attendance.data, listing.data as Boolean?)
        }

        // Flow operators applied to the combined result, each with its handler on the view model
        @Suppress("UNCHECKED_CAST")
        val started = combined.onStart(RefreshLoadingCoroutine(viewModel, null) as suspend FlowCollector<UpdatePrivacySettingResult>.() -> Unit)
        @Suppress("UNCHECKED_CAST")
        val updated = started.catch(RefreshErrorCoroutine(viewModel, null) as suspend FlowCollector<UpdatePrivacySettingResult>.(Throwable) -> Unit)
        @Suppress("UNCHECKED_CAST")
        // The saving spinner ends with the update, whatever its outcome.
        val handled = updated.onCompletion { viewModel.loadingState.postValue(RepositoryDataState.Idle) }

        @Suppress("UNCHECKED_CAST")
        handled.collect(PrivacyResultCollector(viewModel, null) as suspend (UpdatePrivacySettingResult) -> Unit)
    }
}
