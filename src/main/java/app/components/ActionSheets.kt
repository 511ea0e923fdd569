package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.participants.EditAction
import app.theme.AppTheme

/*
 * The home screen's sheet and section frames (written from their caller, app/screens/HomeScreenKt):
 * a sheet's body under its title, and a titled section whose action opens the sheet of a tag.
 */

/**
 * The body of the bottom sheet [tag] ([sheetActions] is the route's): [title] above [content] when
 * it is not blank; [onClose], when given, adds a close action that also hides the sheet.
 */
@Composable
fun showActionSheet(
    tag: String,
    sheetActions: EditAction,
    title: String? = null,
    onClose: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        if (!title.isNullOrBlank() || onClose != null) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(title.orEmpty(), Modifier.weight(1f), style = AppTheme.typography.title, color = AppTheme.colors.primaryText)
                if (onClose != null) {
                    TextButton(onClick = {
                        onClose()
                        sheetActions.dismiss()
                    }) { Text("×") }
                }
            }
        }
        content()
    }
}

/**
 * A section of a screen: [title] and, when [actionLabel] and [tag] are given, an action that opens
 * the sheet [tag] through [sheetActions] (after [onAction]); then [content].
 */
@Composable
fun showTitledSheet(
    title: String,
    modifier: Modifier = Modifier,
    actionLabel: String? = null,
    tag: String? = null,
    sheetActions: EditAction? = null,
    onAction: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = AppTheme.typography.sectionTitle, color = AppTheme.colors.primaryText)
            if (actionLabel != null && tag != null) {
                TextButton(onClick = {
                    onAction?.invoke()
                    sheetActions?.show(tag, ModalBottomSheetValue.Expanded)
                }) { Text(actionLabel, color = AppTheme.colors.accent) }
            }
        }
        content()
    }
}
