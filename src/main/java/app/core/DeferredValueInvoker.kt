package app.core

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Reads state.value at call time, so the latest block runs. A value that is not a block throws
 * ClassCastException.
 */
class DeferredValueInvoker(
    private val state: State<*>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Runs the suspending block currently held by [state].
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        (state.value as suspend () -> Unit).invoke()
    }
}
