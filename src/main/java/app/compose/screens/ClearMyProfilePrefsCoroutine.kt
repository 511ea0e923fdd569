/*
 * Suspend step that runs session cleanup, then removes the stored profile entry from shared
 * preferences.
 */
package app.compose.screens

import app.core.performSessionCleanup
import com.galnotro.forumevents.App
import kotlinx.coroutines.CoroutineScope

/** Removes the stored profile preferences. */
class ClearMyProfilePrefsCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        performSessionCleanup()
        // apply() commits the removal asynchronously.
        App.sharedPreferences.edit().remove("MyProfilePrefs").apply()
    }
}
