/*
 * Renders a dialog's OK and Cancel buttons inside a MaterialDialogScope, labelled with the
 * platform's standard strings. OK runs DialogConfirmAction, which hands the held selection to the
 * action and then updates the state with false; Cancel runs a BoolCallbackThunk on the same state.
 */
package app.elreno

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog.DialogState
import app.dialog.MaterialDialogScope
import app.repository.BoolCallbackThunk
import kotlin.jvm.internal.Ref

/* Dialog confirm and cancel buttons */
internal class DialogContent(private val action: (Any?) -> Unit, private val selection: Ref.ObjectRef<Any?>, private val state: DialogState, private val kind: Int) {
    @Composable
    fun renderDialog(dialogScope: MaterialDialogScope) {
        dialogScope.confirm(
            stringResource(android.R.string.ok),
            onClick = DialogConfirmAction(action, selection, state, kind)
        )
        dialogScope.cancel(
            stringResource(android.R.string.cancel),
            onClick = BoolCallbackThunk(state, if (kind == 0) 6 else 7)
        )
    }
}
