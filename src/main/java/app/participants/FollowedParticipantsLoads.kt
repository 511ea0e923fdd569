package app.participants

import app.core.CurrentEvent
import com.galnotro.connectivity_library.model.CurrentUserManagement
import com.galnotro.connectivity_library.repositories.MyProfileRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/*
 * The loads behind FollowedParticipantsViewModel, written from the view model's calls and from the
 * screens that read its states (my profile, my details, privacy settings, followed participants).
 */

/**
 * participantsState's load, run for each refresh request: the participant record of the profile's user
 * (searchFilter, else userId, else the signed-in user), their profile at the profile's event (searchQuery,
 * else the current event; Idle without one) and the social media names, merged by MergeParticipantState
 * into MyProfileData.
 */
class ProfileLoadStep(private val viewModel: FollowedParticipantsViewModel) : suspend (Any?) -> Flow<RepositoryDataState<*>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(request: Any?): Flow<RepositoryDataState<*>> {
        val userId = profileUserId(viewModel) ?: return flowOf(RepositoryDataState.NoDataAvailable)
        val eventId = viewModel.searchQuery?.takeIf { it.isNotBlank() } ?: CurrentEvent.eventId
        val profile: Flow<RepositoryDataState<*>> =
            if (eventId != null) MyProfileRepository.getMyProfile(eventId) else flowOf(RepositoryDataState.Idle)
        return combine(
            viewModel.participantRepository.getParticipant(userId),
            profile,
            MyProfileRepository.getAvailableProfileSocialMedias(),
            MergeParticipantState(4, null) as suspend (RepositoryDataState<*>, RepositoryDataState<*>, RepositoryDataState<*>) -> RepositoryDataState<*>,
        )
    }
}

/** The profile's user: searchFilter, else userId, else the signed-in user. */
fun profileUserId(viewModel: FollowedParticipantsViewModel): String? =
    viewModel.searchFilter.takeIf { it.isNotBlank() } ?: viewModel.userId ?: CurrentUserManagement.getCurrentUser()?.userId

/** refresh()'s load of the privacy and notification settings, handed to pagedState. */
suspend fun refreshPrivacySettings(viewModel: FollowedParticipantsViewModel) {
    MyProfileRepository.getPrivacyAndNotificationsSetting().collect { viewModel.pageRefreshChannel.send(it) }
}

/** updateSearch's request: a new load of participantsState, tagged with its time. */
suspend fun requestProfileLoad(viewModel: FollowedParticipantsViewModel, timestamp: Long?) {
    viewModel.refreshChannel.send(timestamp)
}

/** Whether the profile at the current event lets the user choose to be listed (privacy settings). */
fun canChooseListing(state: RepositoryDataState<*>): Boolean =
    (state.data as MyProfileData?)?.profileInfo?.opportunity != null

/** detailsFlow's lookup (MemberActionFactory.LOAD_FLOW): the privacy and notification settings. */
object MemberActionFactory {
    @JvmField
    val LOAD_FLOW: (Any?) -> Flow<RepositoryDataState<*>> = { MyProfileRepository.getPrivacyAndNotificationsSetting() }
}
