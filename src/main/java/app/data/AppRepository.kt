package app.data

import com.galnotro.connectivity_library.ConnectivityClient
import com.galnotro.connectivity_library.utils.Repository
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Me
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * App-wide states read by the session screen (written from its callers): the signed-in user's
 * uuid, and whether livestreams open in the browser, which the forum's livestream selection
 * decides (streams the app cannot play go to the browser).
 */
class AppRepository private constructor() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val me: StateFlow<RepositoryDataState<Me>?> =
        Repository.simpleRepositoryFlow { ConnectivityClient.apiService.getCurrentUser() }
            .stateIn(scope, SharingStarted.Lazily, null)

    val openStreamsInBrowser: StateFlow<RepositoryDataState<Boolean>?> =
        Repository.simpleRepositoryFlow { ConnectivityClient.apiServicePublic.getLivestreamSelection() }
            .map { state ->
                when (state) {
                    is RepositoryDataState.HaveData -> RepositoryDataState.HaveData(state.payload.eligibility?.dacast != true)
                    else -> RepositoryDataState.HaveData(true)
                }
            }
            .stateIn(scope, SharingStarted.Lazily, null)

    companion object {
        val instance: AppRepository by lazy { AppRepository() }
    }
}
