/*
 * On each invoke, reads the state's current string and suspends until action returns.
 */
package search

import androidx.compose.runtime.MutableState

class StringValueForwardCoroutine(
    private val action: suspend (String) -> Unit,
    private val state: MutableState<String>
) {
    suspend fun invoke() {
        action(state.value)
    }
}
