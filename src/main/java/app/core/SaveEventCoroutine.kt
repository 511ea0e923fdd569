package app.core

import com.galnotro.forumevents.App
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the given event preferences as the current event in the user_prefs store (written from
 * EventStore.storeEvent, which runs it blocking).
 */
class SaveEventCoroutine(private val eventPrefs: EventPrefs) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        App.instance.userPreferencesStore.updateData { eventPrefs }
    }
}
