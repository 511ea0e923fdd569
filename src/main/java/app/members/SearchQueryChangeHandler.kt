/*
 * Invalidates the shared paged participant source, then stores the new query in the given state.
 */
package app.members

import app.core.AppGraph
import app.state.WritableState

class SearchQueryChangeHandler(private val queryState:WritableState<String>):Function1<String,Unit> {
    override fun invoke(query:String) {
        AppGraph.instance().pagedParticipants.invalidate()
        queryState.value=query
    }
}
