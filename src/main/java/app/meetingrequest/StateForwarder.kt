package app.meetingrequest

import androidx.lifecycle.MediatorLiveData

/** Passes each state on to [mediator] unchanged. */
class StateForwarder(
    private val mediator: MediatorLiveData<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        mediator.value = state
    }
}
