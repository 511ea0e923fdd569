/*
 * Returns the search documents held in the state as sessions, or null when the state, its data or
 * the result list is null.
 */
package app.programme

import androidx.compose.runtime.MutableState
import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session

class SearchSessionsMapper(private val state: MutableState<RepositoryDataState<out Any>?>) : () -> List<Session>? {
    /**
     * The casts throw if the data isn't a Search or a document isn't a Session.
     */
    override fun invoke(): List<Session>? = (state.value?.data as Search?)?.data?.map { document -> document.document as Session }
}
