/*
 * Reads the state's string at the moment invoke runs and passes it to the suspend action.
 */
package search

import androidx.compose.runtime.MutableState

class SearchQueryCollectorCoroutine(
    private val action: suspend (String) -> Unit,
    private val state: MutableState<String>
) {
    suspend fun invoke() {
        action(state.value)
    }
}
