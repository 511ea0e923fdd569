package app.participants

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.PrivacyPrefs
import kotlinx.coroutines.flow.onStart

/**
 * Saves the notification settings (PrivacyPrefsSaveLambda's save, written from that call): every flag
 * of [prefs] goes to the privacy and notification settings, and the save's states (Loading, then its
 * result) go to the view model's loadingState, which the notification settings screen reads. The
 * result stays there until the screen has shown it.
 */
class PrivacySettingsSaver(private val viewModel: FollowedParticipantsViewModel, private val prefs: PrivacyPrefs) {
    suspend fun save() {
        val settings = mapOf(
            "sessionAttendanceVisible" to prefs.sessionAttendanceVisible,
            "notificationsMessagesVisible" to prefs.notificationsMessagesVisible,
            "emailNotificationsOfNewMessages" to prefs.emailNotificationsOfNewMessages,
            "notificationsFollowersVisible" to prefs.notificationsFollowersVisible,
            "notificationsSessionChangesVisible" to prefs.notificationsSessionChangesVisible,
        )
        viewModel.myProfileRepository.setPrivacyAndNotificationsSetting(settings)
            .onStart { viewModel.loadingState.postValue(RepositoryDataState.Loading) }
            .collect { viewModel.loadingState.postValue(it) }
    }
}
