/*
 * Shows the conflict string resource as a single text line in the theme's primary text color.
 */
package app.session.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.galnotro.forumevents.R

val ConflictSheet: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.conflict),
        color = AppTheme.colors.textPrimary
    )
}
