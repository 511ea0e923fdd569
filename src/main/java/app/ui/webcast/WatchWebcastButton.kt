/*
 * Renders the livestream action as a clickable text pill: the caller's modifier gets the accent
 * background with 24 dp rounded corners, then the click handler, then inner padding.
 */
package app.ui.webcast

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.forumevents.R

/** The "watch livestream" button of a session with a webcast (written from its caller). */
@Composable
fun WatchWebcastButton(modifier: Modifier, onClick: () -> Unit) {
    // Background and clickable come before padding, so both the pill and the tap area include the
    // 20 by 10 dp padding around the text.
    Text(
        stringResource(R.string.watch_livestream),
        color = AppTheme.colors.onAccent,
        style = AppTheme.typography.body,
        modifier = modifier.background(AppTheme.colors.accent, RoundedCornerShape(24.dp)).clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 10.dp),
    )
}
