package app.members

import kotlinx.coroutines.flow.FlowCollector
import com.galnotro.connectivity_library.utils.RepositoryDataState

// Emits the loading state when the flow starts.
internal val loadingStateEmitter: suspend FlowCollector<RepositoryDataState<Any>>.() -> Unit = {
	emit(RepositoryDataState.Loading)
}
