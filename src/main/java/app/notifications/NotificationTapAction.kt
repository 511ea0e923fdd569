package app.notifications

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.compose.screens.BilateralDetailRoute
import app.compose.screens.MemberDetailRoute
import app.compose.screens.SessionDetailRoute
import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.models_library.Notification
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * An inbox row's tap (written from its call in NotificationScreens.NotificationItem): marks the
 * [notification] seen on the server, then opens its resource as the push routing (IntroRedirect,
 * MainActivity) opens the same types, by NotificationResourceTypeMap's cases: a session its
 * detail, a user their profile, a bilateral its detail. Other types open nothing.
 */
class NotificationTapAction(private val notification: Notification, private val navController: NavController) : () -> Unit {
    override fun invoke() {
        // On the inbox's view model, so the call outlives the row once the resource opens.
        NotificationScreens.viewModel?.viewModelScope?.launch(Dispatchers.IO + ConnectivityClient.coroutineExceptionHandler) {
            runCatching {
                ConnectivityClient.apiService.markNotificationSeen(notification.id, JsonObject().apply { addProperty("seen", true) })
            }.onFailure { Timber.d(it) }
        }
        val type = notification.resourceType ?: return
        val id = notification.resource?.id ?: return
        when (NotificationResourceTypeMap.`$SwitchMap$com$galnotro$models_library$Notification$ResourceType`[type.ordinal]) {
            1 -> navController.navigate(SessionDetailRoute(id).path)
            2 -> navController.navigate(MemberDetailRoute(id).path)
            3 -> navController.navigate(BilateralDetailRoute(id).path)
        }
    }
}
