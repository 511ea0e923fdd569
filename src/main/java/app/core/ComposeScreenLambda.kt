/*
 * Several UI callbacks sharing one MutableState, chosen by switchIndex. The two-argument invoke
 * writes picked values into the state for indices 1 and 2 and does nothing for others, while the
 * composable invoke renders a button, an action dialog, or conflict text read from that state.
 */
package app.core

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galnotro.forumevents.ui.sections.sessions.SessionActionConflict
import dialogs.ActionDialog
import edit.editViewModel
import theme.AppTheme
import java.time.LocalDate

class ComposeScreenLambda(
    private val state: MutableState<Any?>,
    private val switchIndex: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (switchIndex) {
            1 -> {
                val uid = p1 as String
                val str = p2 as String?
                state.value = uid to str
                editViewModel.editedId.update(uid)
            }
            2 -> {
                val date = p1 as LocalDate
                state.value = date
            }
        }
    }

    @Composable
    operator fun invoke() {
        when (switchIndex) {
            0 -> {
                // remember keyed on state builds the click handler once per state object instead
                // of on each recomposition.
                val onClick = remember(state) { ButtonClickLambda(state, 1) }
                TextButton(onClick = onClick, content = ComposableContents.buttonLabel)
            }
            3 -> {
                val onAction = remember(state) { DialogActionLambda(state, 3) }
                ActionDialog(onAction)
            }
            4 -> {
                // The state must hold a SessionActionConflict or null here; any other value throws
                // on the cast.
                val conflict = state.value as SessionActionConflict?
                Text(
                    text = conflict?.message ?: "",
                    color = AppTheme.colors.text,
                )
            }
            else -> {
                val conflict = state.value as SessionActionConflict?
                val message = conflict?.message
                // Unlike index 4, which shows an empty Text, nothing is emitted when there is no
                // message.
                if (message != null) {
                    Text(
                        text = message,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.body,
                    )
                }
            }
        }
    }
}
