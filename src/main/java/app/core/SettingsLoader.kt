/*
 * Applies two DataStore updates in sequence: first InitDefaultLambda(2, null), then
 * MergeDefaultLambda with the given EventPrefs. The first updateData is awaited before the second
 * starts, so the merge sees the first write's result.
 */
package app.core

import app.store.InitDefaultLambda
import app.store.MergeDefaultLambda
import com.galnotro.forumevents.App
import kotlinx.coroutines.CoroutineScope

class SettingsLoader(
    private val settingsStore: EventPrefs,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        App.instance.settingsRepository.dataStore.updateData(InitDefaultLambda(2, null))

        App.instance.settingsRepository.dataStore.updateData(
            MergeDefaultLambda(settingsStore, null),
        )
    }
}
