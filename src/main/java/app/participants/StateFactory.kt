package app.participants

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Indexes 0 and 1 differ only in the first argument, null versus an empty string; any other index
 * builds a long state holding the current time.
 */
class StateFactory(private val caseIndex: Int) : () -> Any {

    override fun invoke(): Any = when (caseIndex) {
        0 -> mutableStateOf<String?>(null)
        1 -> mutableStateOf("")
        else -> {
            val currentTimeMillis = System.currentTimeMillis()
            mutableLongStateOf(currentTimeMillis)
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
