package app.participants

import app.functions.Action
import app.state.EmptyContext
import app.state.MainThreadInfo
import app.state.TimeState

/**
 * Indexes 0 and 1 differ only in the first argument, null versus an empty string; any other index
 * builds a TimeState.
 */
class StateFactory(private val caseIndex: Int) : Action {

    override fun invoke(): Any = when (caseIndex) {
        0 -> com.bumptech.glide.d_2.J(null, EmptyContext)
        1 -> com.bumptech.glide.d_2.J("", EmptyContext)
        else -> {
            val currentTimeMillis = System.currentTimeMillis()
            // Read only for its side effect of initialising MainThreadInfo.
            MainThreadInfo.defaultFlags
            TimeState(currentTimeMillis)
        }
    }

    /**
     * Shared instances whose names follow the case index.
     */
    companion object {
        val zeroArg: StateFactory = StateFactory(0)
        val oneArg: StateFactory = StateFactory(1)
        val twoArg: StateFactory = StateFactory(2)
    }
}
