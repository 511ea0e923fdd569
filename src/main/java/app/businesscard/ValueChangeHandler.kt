package app.businesscard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import app.compose.screens.sharedMainViewModel

class ValueChangeHandler(
    val current: String,
    val label: String?,
    val draft: MutableState<String>,
    val baseline: State<String>
) : Function1<FocusState, Unit> {
    override fun invoke(event: FocusState) {
        // Report the edited value once the field loses focus
        if (!(event as d1.o_2).a()) {
            // Posts only when the draft differs from both the starting value and the baseline, so
            // an unchanged field sends nothing.
            if (draft.value != current && draft.value != baseline.value) {
                val l = label
                // Without a label there is no key, so the change is dropped.
                if (l != null) {
                    val str = draft.value
                    sharedMainViewModel.fieldChanges.post(Pair(l, str))
                }
            }
        }
    }
}
