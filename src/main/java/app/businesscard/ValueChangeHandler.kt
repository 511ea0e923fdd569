/*
 * Focus listener that posts a label and the edited text to BusinessCardNotes when a field loses
 * focus and the draft differs from both its starting value and the baseline.
 */
package app.businesscard

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState

class ValueChangeHandler(
    val current: String,
    val label: String?,
    val draft: MutableState<String>,
    val baseline: State<String?>
) : Function1<FocusState, Unit> {
    override fun invoke(event: FocusState) {
        // Report the edited value once the field loses focus
        if (!event.isFocused) {
            if (draft.value != current && draft.value != baseline.value) {
                // A null label drops the change without posting anything.
                if (label != null) {
                    val text = draft.value
                    BusinessCardNotes.post(Pair(label, text))
                }
            }
        }
    }
}
