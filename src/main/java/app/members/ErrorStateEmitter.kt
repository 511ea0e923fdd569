package app.members

import kotlinx.coroutines.flow.FlowCollector
import com.galnotro.connectivity_library.utils.RepositoryDataState

// Emits the caught error as an error state.
internal val errorStateEmitter: suspend FlowCollector<RepositoryDataState<Any>>.(Throwable) -> Unit = { error ->
	emit(RepositoryDataState.GotError(error))
}
