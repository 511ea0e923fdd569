package app.participants

import app.state.WritableState
import app.ui.lambdas2.StateHolder

class QueryUpdater(
    private val repository: StateHolder,
    private val stateHolder: WritableState
) {

    suspend fun update(query: String) {
        stateHolder.setValue(query)
        // The stored value is read back, and an empty query is neither offered nor scrolls the
        // list.
        val result = (stateHolder.getValue() as String)
            .takeIf { it.isNotEmpty() }
        if (result != null) {
            MasqueradeScreen.viewModel.updateFlow.offer(result)
        }
        if (result != null) {
            // The list returns to the top only after the new query has been offered.
            repository.scrollToItem(0)
        }
    }
}
