package app.programme

import com.galnotro.connectivity_library.utils.RepositoryDataState
import com.galnotro.models_library.Search
import com.galnotro.models_library.Session
import vo.r_2

class SearchPagePrepender(private val state: RepositoryDataState,
                          private val viewModel: ProgrammeViewModel) {
    fun prepend() {
        val current = (viewModel.sessionsLiveData.value?.dataOrNull() as Search?)?.data?.map { it.document as Session }.orEmpty()
        val search = state.dataOrNull() as Search?
        val incoming: List<Session> = search?.data?.map { it.document as Session }.orEmpty()
        if (incoming.isNotEmpty()) {
            // The incoming page goes ahead of the current sessions, unlike the append path.
            val all = r_2.j1(r_2.o1(r_2.Y0(incoming), current)).distinctBy { it.id }
            val merged = Search(all.map { Search.Object(null, it) }, search?.filters, search?.filtersParsedArray)
            viewModel.sessionsLiveData.value = RepositoryDataState.HaveData(merged)
            viewModel.prependedCount += incoming.size
        } else {
            // An empty page stops further prepends; no loading flag is reset here.
            viewModel.canPrepend = false
        }
    }
}
