/*
 * Holds reusable button-content lambdas for RowScope slots, each drawing one localized label in
 * the olive theme color.
 */
package app.organization

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import app.theme.AppTheme
import com.galnotro.forumevents.R

object ButtonComposables {

    /**
     * The first three labels share 16dp horizontal padding, centered text and the button
     * typography, so a style change has to be made in each one.
     */
    val openInMapsLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.open_in_google_maps),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.olive,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button
        )
    }

    val copyAddressLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.copy_address),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.olive,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button
        )
    }

    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.olive,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button
        )
    }

    /**
     * Unlike the others, this label sets only its text and color, with no padding, alignment or
     * button style, so it keeps Text's defaults.
     */
    val okLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            color = AppTheme.colors.olive
        )
    }
}
