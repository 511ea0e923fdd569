/*
 * Draws the search section heading: the search string resource in the theme's primary text color
 * and heading typography.
 */
package search

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnotro.forumevents.R
import app.theme.AppTheme

object SearchSectionScreen {
    @Composable
    operator fun invoke(
        scope: y.h1_2,
    ) {
        Text(
            text = stringResource(id = R.string.search),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.heading
        )
    }
}
