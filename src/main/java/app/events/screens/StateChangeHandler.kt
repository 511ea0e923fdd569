package app.events.screens

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import com.galnotro.connectivity_library.utils.RepositoryDataState
import app.events.screens.EventDetailsKt.getViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Toggles the follow status held in state: true sends false, false sends true. A null state or
 * null data does nothing.
 */
class StateChangeHandler(
    private val state: State<RepositoryDataState<Boolean>?>,
) : () -> Unit {

    override fun invoke() {
        if (state.value?.data == true) {
            // store the new follow status locally before sending the request
            val updatedFollowStatus = EventDetailsFollowedStatusRequest(getViewModel().eventId, System.currentTimeMillis(), false)
            getViewModel().followStatusFlow.request(updatedFollowStatus)

            val viewModel = getViewModel()
            val eventId = getViewModel().eventId
            // The true branch launches PageLoader and the false branch launches
            // FollowStatusLoader. Both run in viewModelScope on the IO dispatcher (the first
            // commit adds app.core.LaunchContext's element, which exists nowhere), so they are
            // cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO, block = PageLoader(eventId, viewModel))
        } else if (state.value?.data == false) {
            // store the new follow status locally before sending the request
            val updatedFollowStatus = EventDetailsFollowedStatusRequest(getViewModel().eventId, System.currentTimeMillis(), true)
            getViewModel().followStatusFlow.request(updatedFollowStatus)

            val viewModel = getViewModel()
            val eventId = getViewModel().eventId
            viewModel.viewModelScope.launch(Dispatchers.IO, block = FollowStatusLoader(eventId, viewModel))
        }
    }
}
