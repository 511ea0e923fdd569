/*
 * Logs out through the auth manager, passing token revocation and the intro-screen launch as
 * callbacks, then emits HaveData(true) once logout returns.
 */
package app.participants

import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlinx.coroutines.flow.FlowCollector

class AuthStateFlow {

    suspend fun run(emitter: FlowCollector<RepositoryDataState<*>>) {
        AuthStateManager.logout(
            ApiPrefetchTask()::run,
            IntroNavigator()::run
        )
        emitter.emit(RepositoryDataState.HaveData(true))
    }
}
