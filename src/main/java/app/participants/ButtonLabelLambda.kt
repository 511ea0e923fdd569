/*
 * A reusable label for row-scoped button content, drawn as text in the theme's accent color and
 * button style.
 */
package app.participants

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galnotro.forumevents.R
import app.theme.AppTheme

class ButtonLabelLambda(val id: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Id 0 reads the cancel string; every other id, such as 1 for hideLabel, reads the hide
        // string.
        Text(
            text = stringResource(if (id == 0) R.string.cancel else R.string.hide),
            color = AppTheme.colors.accent,
            style = AppTheme.typography.button
        )
    }

    companion object {
        val cancelLabel = ButtonLabelLambda(0)
        val hideLabel = ButtonLabelLambda(1)
    }
}
