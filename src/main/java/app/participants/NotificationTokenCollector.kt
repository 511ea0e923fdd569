/*
 * Handles the result of a settings update. When the result's data is not true, it records an error
 * in supportState and stops. Otherwise it fetches the token on the IO dispatcher and, if the token
 * is not blank, writes the notification preferences to the DataStore. It then sends the token and
 * registers for messages at the same time, reporting any failure or missing result through
 * supportState. The early-return path and the normal path both end by emitting Unit to
 * notifEnabledState.
 */
package app.participants

import androidx.datastore.preferences.core.edit
import com.galnotro.connectivity_library.repositories.MyProfileRepository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.forumevents.App
import com.galnotro.models_library.PrivacyPrefs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.timeout
import notifications.FetchTokenBlock
import notifications.NotificationPrefsUpdate
import notifications.messagesRegistrationFlow
import kotlin.time.Duration.Companion.seconds

/**
 * After the settings were updated, fetches the Firebase token, stores the notification
 * preferences and sends the token. Any failure is reported through the view model's
 * support state; a [Unit] is emitted downstream in every case.
 */
class NotificationTokenCollector(
    private val notifEnabledState: FlowCollector<Unit>,
    private val viewModel: FollowedParticipantsViewModel,
    private val connectivityHelper: PrivacyPrefs,
) : FlowCollector<RepositoryDataState<Boolean>> {

    /**
     * The opt-in is needed for Flow.timeout, which kotlinx.coroutines marks as a preview API.
     */
    @OptIn(FlowPreview::class)
    override suspend fun emit(value: RepositoryDataState<Boolean>) {
        // Null data counts as a failure just like false, so only a state carrying true goes on to
        // the token fetch.
        if (value.data != true) {
            // The safe cast yields null for a non-error state whose data is false or null, so err
            // is then null.
            val errorValue = value as? RepositoryDataState.GotError
            val errorMessage = "Error updating settings"
            viewModel.supportState.value =
                RepositoryDataState.GotError(err = errorValue?.err, msg = errorMessage)
            // Emitted before returning so that notifEnabledState still gets its signal on this
            // early exit.
            notifEnabledState.emit(Unit)
            return
        }

        // The token is fetched on the IO dispatcher
        val token = callbackFlow(FetchTokenBlock()).flowOn(Dispatchers.IO).firstOrNull()

        // firstOrNull returns null if the callback flow closes without emitting; a null token and
        // a blank token both go to the else branch.
        if (token != null && token.isNotBlank()) {
            // A null details value is treated as false.
            val messagesVisible = viewModel.detailsFlow.value ?: false
            val allEnabled = connectivityHelper.notificationsMessagesVisible
            // The preferences are written before the token is sent, so they are stored even if the
            // send later fails.
            App.instance.dataStore.edit(NotificationPrefsUpdate(messagesVisible, allEnabled))

            val sendFlow = MyProfileRepository.sendNotificationToken(token)
            // When messages are not visible, registration is called with null instead of the
            // token.
            val messagesFlow = if (connectivityHelper.notificationsMessagesVisible) {
                messagesRegistrationFlow(token)
            } else {
                messagesRegistrationFlow(null)
            }
            // combine emits only after both flows have emitted once. The timeout throws if nothing
            // arrives within 20 seconds. catch stores the error and completes without emitting, so
            // firstOrNull then returns null.
            val sendResult = combine(sendFlow, messagesFlow) { _, _ -> }
                .timeout(20.seconds)
                .catch { error ->
                    viewModel.supportState.value = RepositoryDataState.GotError(error, error.message)
                }
                .firstOrNull()

            // A null result also follows a caught error, so this replaces the error that catch
            // just stored with the generic message.
            if (sendResult == null) {
                val errorMessage = "Unknown error sending token"
                viewModel.supportState.value = RepositoryDataState.GotError(msg = errorMessage)
            }
        } else {
            val errorValue = value as? RepositoryDataState.GotError
            val errorMessage = "Error fb token null/empty"
            viewModel.supportState.value =
                RepositoryDataState.GotError(err = errorValue?.err, msg = errorMessage)
        }

        // Reached after success and after every reported failure in the token branch.
        notifEnabledState.emit(Unit)
    }
}
