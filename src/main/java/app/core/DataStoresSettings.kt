package app.core

import androidx.datastore.preferences.core.Preferences
import com.galnotro.forumevents.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Reads of the app's DataStores that callers make through this object. */
object DataStores {

    /** The saved notification switches; a missing key reads as false. */
    fun savedNotificationSettings(): Flow<SavedNotificationSettings?> =
        App.instance.pNotificationsDataStore.data.map { preferences: Preferences ->
            SavedNotificationSettings(
                preferences[NotificationHelper2.globalNotificationsKey] ?: false,
                preferences[NotificationHelper2.sendbirdPushKey] ?: false,
            )
        }
}
