/*
 * Suspending block that waits 400 ms and then sets the shared Compose flag to true, unless it is
 * cancelled first.
 */
package app.businesscard

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFlagSetter(
    val flagState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(400L)
        flagState.value = true
    }
}
