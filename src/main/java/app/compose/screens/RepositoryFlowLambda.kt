/*
 * Maps an argument to a repository flow chosen by variant. 0 loads the event for a string id,
 * preceded by a loading emission; 1 fetches the current user; other values fetch the profile for
 * the id.
 */
package app.compose.screens

import app.events.screens.GetEventCall
import com.galnotro.connectivity_library.repositories.MeRepository
import com.galnotro.connectivity_library.utils.Repository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlin.jvm.internal.Lambda

/** Builds the repository flows used by the profile screens; [variant] selects the source. */
class RepositoryFlowLambda(private val viewModel: MainViewModel, private val variant: Int) :
    Lambda<Flow<*>>(1), (Any?) -> Flow<*> {
    fun flowFor(id: String): Flow<*> {
        return when (variant) {
            0 -> Repository.simpleRepositoryFlow(GetEventCall(id))
                .onStart(EmitLoadingCoroutine())
            else -> viewModel.profileRepository.getMyProfile(id)
        }
    }

    override fun invoke(arg: Any?): Flow<*> {
        return when (variant) {
            // The argument must be a String for variants other than 1, or the cast throws.
            0 -> flowFor(arg as String)
            1 -> MeRepository.getMe()
            else -> flowFor(arg as String)
        }
    }
}
