/*
 * Sets the in-memory EventDefaults.cachedSettings to null first, then rewrites the settings
 * DataStore with InitDefaultLambda(2, null).
 */
package app.core

import app.store.InitDefaultLambda
import com.galnotro.forumevents.App
import kotlinx.coroutines.CoroutineScope

class ClearCachedSettings : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventDefaults.cachedSettings = null
        App.instance.settingsRepository.dataStore.updateData(InitDefaultLambda(2, null))
    }
}
