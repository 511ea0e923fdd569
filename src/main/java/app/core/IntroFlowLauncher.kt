/*
 * When invoked, reads two Compose states and, only if the first holds true, runs the suspending
 * block held by the second on the IO dispatcher.
 */
package app.core

import androidx.compose.runtime.State
import com.galnotro.forumevents.IntroActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IntroFlowLauncher(
    private val activity: IntroActivity,
    private val enabledState: State<*>,
    private val nextBlock: State<*>,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Both states are read when the coroutine runs, not when this object is built, so their
        // latest values apply; a value that isn't a Boolean throws ClassCastException.
        if (enabledState.value as Boolean) {
            val block = nextBlock.value as suspend () -> Unit

            // Runs the current block on the IO dispatcher.
            withContext(Dispatchers.IO) { block() }
        }
    }
}
