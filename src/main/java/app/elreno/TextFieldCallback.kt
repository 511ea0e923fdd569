/*
 * Stores each new text value and keeps a two-bit mask in focusState that records which of two
 * paired fields hold text.
 */
package app.elreno

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class TextFieldCallback(private val focusState: MutableIntState, private val textState: MutableState<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(s: String) {
        textState.value = s
        // paired state: kind 0 -> bit 1, else bit 2
        var flags = focusState.intValue
        if (textState.value.isNotEmpty()) {
            // For kind 1 with flags 1, 1 or 2 gives 3.
            flags = flags or (if (kind == 0) 1 else 2)
        } else {
            // Clearing keeps only the other field's bit: for kind 0 with flags 3, 3 and 2 gives 2.
            flags = flags and (if (kind == 0) 2 else 1)
        }
        focusState.intValue = flags
    }
}
