package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.AppTheme

/*
 * The editor's dialogs (app.dialog), written from their callers (app/elreno DialogContent,
 * DialogConfirmAction, TextCallback, and app/repository BoolCallbackThunk's cancel).
 */

/** Whether a dialog shows; update(true) opens it, update(false) closes it. */
class DialogState(initialValue: Boolean = false) {
    var showing by mutableStateOf(initialValue)
        private set

    fun update(show: Boolean) {
        showing = show
    }
}

/** A dialog's button row: its confirm and cancel buttons. */
class MaterialDialogScope {
    @Composable
    fun confirm(text: String, onClick: () -> Unit) {
        TextButton(onClick) { Text(text, color = AppTheme.colors.accent) }
    }

    @Composable
    fun cancel(text: String, onClick: () -> Unit) {
        TextButton(onClick) { Text(text, color = AppTheme.colors.textSecondary) }
    }
}

/** While [state] shows: [content] over the [buttons] row; dismissing it closes it. */
@Composable
fun MaterialDialog(state: DialogState, buttons: @Composable MaterialDialogScope.() -> Unit, content: @Composable () -> Unit) {
    if (!state.showing) return
    Dialog(onDismissRequest = { state.update(false) }) {
        Column(
            Modifier.fillMaxWidth().background(AppTheme.colors.background, RoundedCornerShape(16.dp)).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            content()
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) { MaterialDialogScope().buttons() }
        }
    }
}
