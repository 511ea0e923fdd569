package app.events.screens

import com.galnotro.connectivity_library.utils.RepositoryDataState
import kotlin.jvm.internal.Ref

/**
 * Picks the personal events state that carries data (LoadEventsCoroutine); an error on the way is
 * kept in [errorHolder], which the load reports only when it ends with no events.
 */
class PersonalEventsPredicate(
    private val errorHolder: Ref.ObjectRef<Throwable?>,
) : suspend (RepositoryDataState<*>) -> Boolean {
    override suspend fun invoke(state: RepositoryDataState<*>): Boolean {
        if (state is RepositoryDataState.GotError) {
            errorHolder.element = state.err
        }
        return state is RepositoryDataState.HaveData
    }
}
