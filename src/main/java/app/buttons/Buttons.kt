package app.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.theme.AppTheme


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

/**
 * A rounded button with an icon and a label (written from its caller, HomeScreenKt's help
 * button). Colours are packed Color values; an unspecified content colour is the theme's text on
 * an accent. [fillWidth] stretches it over the row.
 */
@Composable
fun iconLabelButton(
    icon: Painter,
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    contentDescription: String? = null,
    fillWidth: Boolean = false,
    backgroundColor: Long,
    contentColor: Long,
) {
    val content = Color(contentColor.toULong()).takeIf { it.isSpecified } ?: AppTheme.colors.onAccent
    Row(
        (if (fillWidth) modifier.fillMaxWidth() else modifier).clip(RoundedCornerShape(50))
            .background(Color(backgroundColor.toULong())).clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription, Modifier.size(20.dp), tint = content)
        Text(label, Modifier.padding(start = 8.dp), color = content, style = AppTheme.typography.button)
    }
}
