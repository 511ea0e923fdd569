/*
 * Holds a title, timeout, enabled flag, modifier and two callbacks, and show() passes them
 * unchanged and in that order to EventActionButton when composed.
 */
package app.events.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ConfirmDialogContent(
    private val title: String,
    private val timeoutMs: Long,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) {
    @Composable
    fun show() {
        EventActionButton(
            title,
            timeoutMs,
            enabled,
            modifier,
            onConfirm,
            onCancel
        )
    }
}
