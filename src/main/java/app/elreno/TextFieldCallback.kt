package app.elreno

import app.state.e1_2
import app.state.g1_2
import app.state.w2_2

internal class TextFieldCallback(private val focusState: e1_2, private val textState: g1_2<String>, private val kind: Int) : (String) -> Unit {
    override fun invoke(s: String) {
        textState.value = s
        // paired state: kind 0 -> bit 1, else bit 2
        var flags = (focusState as w2_2).h()
        if (textState.value.isNotEmpty()) {
            flags = flags or (if (kind == 0) 1 else 2)
        } else {
            // Clearing keeps only the other field's bit. For example, flags 3 with kind 0 becomes
            // 2.
            flags = flags and (if (kind == 0) 2 else 1)
        }
        (focusState as w2_2).i(flags)
    }
}
