package app.bars

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** A sheet's or screen's top bar (written from FilterSheet's call). */
object TopBars {
    /**
     * [title] in [style] with [actions] at its end; [navigationIcon] before the title, or a back
     * label when only [onBack] is given; [showDivider] draws a rule under it.
     */
    @JvmStatic
    @Composable
    fun topBar(
        modifier: Modifier? = null,
        title: String,
        style: TextStyle,
        navigationIcon: (@Composable () -> Unit)? = null,
        onBack: (() -> Unit)? = null,
        showDivider: Boolean = false,
        actions: @Composable () -> Unit,
    ) {
        Row((modifier ?: Modifier).fillMaxWidth().padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            navigationIcon?.invoke()
            if (navigationIcon == null && onBack != null) {
                Text("‹", Modifier.clickable(onClick = onBack).padding(end = 12.dp), style = style, color = AppTheme.colors.textPrimary)
            }
            Text(title, Modifier.weight(1f), style = style, color = AppTheme.colors.textPrimary)
            actions()
        }
        if (showDivider) Divider()
    }
}
