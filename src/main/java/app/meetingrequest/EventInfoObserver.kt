package app.meetingrequest

import androidx.lifecycle.MediatorLiveData
import com.galnotro.connectivity_library.utils.RepositoryDataState

/**
 * Passes each event info state on to [mediator]; once a state carries the event, the view model's
 * pending refresh is done.
 */
class EventInfoObserver(
    private val mediator: MediatorLiveData<Any?>,
    private val viewModel: BilateralMeetingViewModel,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        mediator.value = state
        if ((state as? RepositoryDataState<*>)?.data != null) {
            viewModel.pendingRefresh = false
        }
    }
}
