package app.participants

import app.flow.Emitter
import com.galnotro.connectivity_library.AuthStateManager
import com.galnotro.connectivity_library.utils.RepositoryDataState

class AuthStateFlow {

    suspend fun run(emitter: Emitter) {
        AuthStateManager.logout(
            ApiPrefetchTask()::run,
            IntroNavigator()::run
        )
        // This is emitted only after logout returns; if logout throws, nothing is emitted.
        emitter.emit(RepositoryDataState.HaveData(true))
    }
}
