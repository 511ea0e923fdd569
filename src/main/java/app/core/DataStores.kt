/*
 * Declares two DataStore delegates on Context: a Preferences store named notificationsDataStore,
 * and a typed store in user_prefs.pb read and written by EventPrefsSerializer.
 */
package app.core

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.dataStore
import androidx.datastore.preferences.preferencesDataStore
import app.store.EventPrefsSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

val Context.pNotificationsDataStore: DataStore<Preferences> by preferencesDataStore("notificationsDataStore")

/**
 * Its file I/O runs on a scope of its own on the IO dispatcher, and the SupervisorJob keeps one
 * failed child from cancelling that scope.
 */
val Context.userPreferencesStore by dataStore(
    "user_prefs.pb",
    EventPrefsSerializer.INSTANCE,
    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
)
