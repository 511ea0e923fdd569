/*
 * Writes an incoming value into a shared MutableState by kind: kinds 0, 2, 4, 7 and 8 store the
 * String, kinds 1, 3 and 5 store FocusState.isFocused, and other kinds store true.
 */
package search

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class SetValueLambda(
    private val state: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 2, 4, 7, 8 -> state.value = value as String
            1, 3, 5 -> setFromResult(value as FocusState)
            // Kind 6 and every unlisted kind ignore the value.
            6 -> state.value = true
            else -> state.value = true
        }
    }
    private fun setFromResult(focus: FocusState) {
        when (kind) {
            1, 3 -> state.value = focus.isFocused
            else -> state.value = focus.isFocused
        }
    }
}
