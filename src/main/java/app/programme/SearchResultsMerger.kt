/*
 * Folds a repository state into resultsLiveData: Loading replaces it outright, while any other
 * state's sessions are added after the stored ones with repeated ids removed. An empty result
 * marks the end of results and clears loadingLiveData.
 */
package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session

class SearchResultsMerger(private val state: RepositoryDataState<*>,
                          private val viewModel: ProgrammeViewModel) {
    fun merge() {
        when (state) {
            is RepositoryDataState.Loading -> viewModel.resultsLiveData.value = state
            else -> {
                val current = ((viewModel.resultsLiveData.value as RepositoryDataState<*>?)?.data as Search?)?.data?.map { it.document as Session }.orEmpty()
                val search = state.data as Search?
                val incoming: List<Session> = search?.data?.map { it.document as Session }.orEmpty()
                if (incoming.isNotEmpty()) {
                    // distinctBy keeps each id's first occurrence, so stored sessions hold their
                    // place.
                    val all = (current + incoming).toList().distinctBy { it.id }
                    val merged = Search(all.map { Search.Object(null, it) }, search?.filters, search?.filtersParsedArray)
                    viewModel.resultsLiveData.value = RepositoryDataState.HaveData(merged)
                    // Set to the merged total, not incremented: 3 stored plus 2 incoming sharing
                    // one id gives 4.
                    viewModel.resultsOffset = all.size
                } else {
                    viewModel.hasMoreResults = false
                    viewModel.loadingLiveData.value = false
                }
            }
        }
    }
}
