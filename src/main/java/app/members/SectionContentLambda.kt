/*
 * Two small composables that can only be called inside their receiver scopes: a section title for
 * use in a row, and a spacer to use as a lazy list item.
 */
package app.members

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import app.theme.AppTheme
import com.galnotro.forumevents.R

/** Title of the standard section screen. */
@Composable
internal fun RowScope.StandardSection() {
    // The text comes from a string resource and the colors from AppTheme, so both follow the
    // locale and the theme.
    Text(
        stringResource(R.string.connect),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.sectionTitle,
    )
}

/** Bottom spacing item of a lazy list. */
@Composable
internal fun LazyItemScope.ItemContent() {
    // As the last item, it lets the list scroll its final real item 64 dp above the bottom edge.
    Spacer(Modifier.height(64.dp))
}
