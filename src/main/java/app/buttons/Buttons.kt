package app.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/** The full-width main action of a screen (written from its callers); [enabled] is read as it changes. */
@Composable
fun PrimaryButton(label: String, enabled: MutableState<Boolean>, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled.value) {
        Text(label)
    }
}

/** The full-width outlined action beside a [PrimaryButton] (written from its callers). */
@Composable
fun SecondaryButton(label: String, enabled: MutableState<Boolean>, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), enabled = enabled.value) {
        Text(label)
    }
}
