/*
 * Puts a fetched page of sessions in front of those in sessionsLiveData, dropping repeated ids and
 * advancing pageOffset; an empty page clears hasNextPage.
 */
package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session

class SearchPagePrepender(private val state: RepositoryDataState<*>,
                          private val viewModel: ProgrammeViewModel) {
    fun prepend() {
        val current = ((viewModel.sessionsLiveData.value as RepositoryDataState<*>?)?.data as Search?)?.data?.map { it.document as Session }.orEmpty()
        val search = state.data as Search?
        val incoming: List<Session> = search?.data?.map { it.document as Session }.orEmpty()
        if (incoming.isNotEmpty()) {
            // The page is reversed and placed first: current [1,2] and incoming [3,4] give
            // [4,3,1,2]; a repeated id keeps its incoming position.
            val all = (incoming.reversed() + current).toList().distinctBy { it.id }
            val merged = Search(all.map { Search.Object(null, it) }, search?.filters, search?.filtersParsedArray)
            viewModel.sessionsLiveData.value = RepositoryDataState.HaveData(merged)
            viewModel.pageOffset += incoming.size
        } else {
            // Only the flag changes here; no LiveData is updated.
            viewModel.hasNextPage = false
        }
    }
}
