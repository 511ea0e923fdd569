package app.organization

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.state.currentLocalTextStyles
import app.theme.AppColors
import app.scan.Text
import com.galnotro.forumevents.R

object ButtonComposables {

    /**
     * Maps button label, padded 16dp horizontally, centred, emerald.
     */
    val INSTANCE_0: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.open_in_google_maps),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppColors.Emerald,
            textAlign = TextAlign.Center,
            style = currentLocalTextStyles().buttonStyle
        )
    }

    val INSTANCE_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.copy_address),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppColors.Emerald,
            textAlign = TextAlign.Center,
            style = currentLocalTextStyles().buttonStyle
        )
    }

    /**
     * Same layout as the other labels but with secondaryButtonStyle, which marks cancel as the
     * lesser action.
     */
    val INSTANCE_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cancel),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppColors.Emerald,
            textAlign = TextAlign.Center,
            style = currentLocalTextStyles().secondaryButtonStyle
        )
    }

    /**
     * The OK label has no padding or explicit style, so Text's defaults apply.
     */
    val INSTANCE_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.ok),
            color = AppColors.Emerald
        )
    }
}
