package app.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * A progress dialog (written from its caller, the notification settings): shown while [show]; when
 * [dismissible], back or a tap outside calls [onDismiss].
 */
@Composable
fun LoadingDialog(show: Boolean, dismissible: Boolean, onDismiss: () -> Unit) {
    if (!show) return
    Dialog(onDismiss, DialogProperties(dismissOnBackPress = dismissible, dismissOnClickOutside = dismissible)) {
        Box(Modifier.size(80.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
