/*
 * Holds two fixed composable slot lambdas: the body of the info bottom sheet and the label of the
 * contact-us button.
 */
package app.compose.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import com.galnotro.forumevents.R

/** Slot contents for the info bottom sheet and the contact-us button. */
object ComposableSlotContent {
    /**
     * Renders the info screen inside the sheet's column scope.
     */
    val infoSheetContent: @Composable ColumnScope.() -> Unit = {
        LogOutScreenKt.InfoScreen(currentComposer, 0)
    }

    /**
     * fillMaxWidth lets TextAlign.Center centre the text across the whole button row rather than
     * within the text's own width.
     */
    val contactUsButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.contact_us),
            modifier = Modifier.fillMaxWidth(1.0f),
            color = AppTheme.colors.bright,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.button,
        )
    }
}
