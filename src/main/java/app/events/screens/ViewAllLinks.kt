package app.events.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.forumevents.R

// The composables ViewAllButton's kinds draw (R8's merged statics app.async.CommonUtils and
// com.bumptech.glide.c_2 name them), written from its calls; ViewAllButton passes its Composer by
// hand and reaches them through app.compose.ComposeBridge.

/**
 * A section's "View all" (kinds 0 to 2): [text] in [color] (a packed Color; its default, the accent,
 * when left out), which runs [onClick].
 */
@Composable
fun ClickableLabel(text: String, color: Long = AppTheme.colors.accent.value.toLong(), onClick: () -> Unit) {
    Text(
        text,
        Modifier.clickable(onClick = onClick).padding(vertical = 4.dp),
        color = Color(color.toULong()),
        style = AppTheme.typography.button,
    )
}

/**
 * ViewAllButton's last kind, which nothing in the tree builds (its restart block is app/compose2
 * SurfaceInvoker): an icon ([iconRes], described by [descriptionRes], both left at their defaults by
 * the call) that runs [onClick], the events list in place of the screen shown.
 */
@Composable
fun EventsLink(iconRes: Int = R.drawable.icon_24_arrow_next, descriptionRes: Int = R.string.events, onClick: () -> Unit) {
    IconButton(onClick) {
        Icon(painterResource(iconRes), stringResource(descriptionRes), tint = AppTheme.colors.iconTint)
    }
}
