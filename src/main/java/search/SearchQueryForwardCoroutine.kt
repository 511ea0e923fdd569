/*
 * Each invoke call hands the value of state, read at that moment, to the suspend action.
 */
package search

import androidx.compose.runtime.MutableState

class SearchQueryForwardCoroutine(
    private val action: suspend (String) -> Unit,
    private val state: MutableState<String>
) {
    suspend fun invoke() {
        action(state.value)
    }
}
