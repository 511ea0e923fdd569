/*
 * Appends one fetched page of sessions to those held in sessionsLiveData, removing repeated ids
 * and advancing sessionsOffset; an empty page instead stops further paging.
 */
package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session

class SearchPageAppender(private val state: RepositoryDataState<*>,
                         private val viewModel: ProgrammeViewModel) {
    fun append() {
        val current = ((viewModel.sessionsLiveData.value as RepositoryDataState<*>?)?.data as Search?)?.data?.map { it.document as Session }.orEmpty()
        val search = state.data as Search?
        val incoming: List<Session> = search?.data?.map { it.document as Session }.orEmpty()
        if (incoming.isNotEmpty()) {
            // distinctBy keeps first occurrences, so current [1,2] plus incoming [2,3] gives
            // [1,2,3] with old sessions in place.
            val all = (current + incoming).toList().distinctBy { it.id }
            val merged = Search(all.map { Search.Object(null, it) }, search?.filters, search?.filtersParsedArray)
            viewModel.sessionsLiveData.value = RepositoryDataState.HaveData(merged)
            // Grows by the raw page size, duplicates included: the example above adds 2.
            viewModel.sessionsOffset += incoming.size
        } else {
            viewModel.hasMoreSessions = false
            viewModel.hasNextPageLiveData.value = false
        }
    }
}
