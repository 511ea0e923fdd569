/*
 * Turns a Compose State of a Search result into a function that reads value on each call and
 * returns its sessions.
 */
package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session
import androidx.compose.runtime.State

class SearchSessionsProvider(stateHolder: State<*>) : () -> List<Session>? {
    private val stateHolder: State<*> = stateHolder

    /**
     * Null if the state, its data or its list is null.
     */
    override fun invoke(): List<Session>?
            = ((stateHolder.value as RepositoryDataState<*>?)?.data as Search?)?.data?.map { it.document as Session }
}
