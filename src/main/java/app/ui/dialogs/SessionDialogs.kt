package app.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/*
 * Badges and dialogs of the session detail (written from their callers).
 */

@Composable
fun LabelBadge(text: String, background: Color, textColor: Color) {
    Text(
        text,
        color = textColor,
        style = AppTheme.typography.caption,
        modifier = Modifier.padding(start = 8.dp).background(background, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
    )
}

/** The status's short message as title and its long message, while show holds true. */
@Composable
fun StatusMessageDialog(show: MutableState<Boolean>, shortMessage: String, longMessage: String) {
    if (show.value) {
        AlertDialog(
            onDismissRequest = { show.value = false },
            confirmButton = { TextButton(onClick = { show.value = false }) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(shortMessage) },
            text = { Text(longMessage) },
        )
    }
}
