package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session
import vo.r_2

class SearchPageAppender(private val state: RepositoryDataState,
                         private val viewModel: ProgrammeViewModel) {
    fun append() {
        val current = (viewModel.sessionsLiveData.value?.dataOrNull() as Search?)?.data?.map { it.document as Session }.orEmpty()
        val search = state.dataOrNull() as Search?
        val incoming: List<Session> = search?.data?.map { it.document as Session }.orEmpty()
        if (incoming.isNotEmpty()) {
            val all = r_2.j1(r_2.o1(current, incoming)).distinctBy { it.id }
            val merged = Search(all.map { Search.Object(null, it) }, search?.filters, search?.filtersParsedArray)
            viewModel.sessionsLiveData.value = RepositoryDataState.HaveData(merged)
            // Grows by the whole page, including sessions dropped above as duplicates.
            viewModel.appendedCount += incoming.size
        } else {
            // An empty page stops further appends and clears the append spinner.
            viewModel.canAppend = false
            viewModel.appendLoadingLiveData.value = false
        }
    }
}
