package app.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * A labelled switch row (written from its callers: the notification settings' push switch and
 * ProfileScreenKt.PrivacyOptionsList's rows): the label, then the switch; a click on the switch gives
 * onCheckedChange the new value.
 */
@Composable
fun SwitchRow(label: String, checked: Boolean, modifier: Modifier, onCheckedChange: (Boolean) -> Unit) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f).padding(end = 12.dp), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
