/*
 * Holds two composable pass-throughs: one forwards its title, styling, sheet controller, padding
 * and column content to TitledSheet, and the other hands all nine of its arguments, in order, to
 * c_2.B.
 */
package app.session.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.sheets.SheetController
import app.sheets.layout.TitledSheet
import com.bumptech.glide.c_2

@Composable
internal fun TitledSheetContent(
    title: String,
    titleStyle: TextStyle,
    titleColor: Long,
    modifier: Modifier,
    subtitle: String,
    description: String,
    sheetController: SheetController,
    contentPadding: PaddingValues,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Arguments are passed by position, so any change to TitledSheet's parameter order must be
    // matched here.
    TitledSheet(title, titleStyle, titleColor, modifier, subtitle, description, sheetController, contentPadding, content)
}

@Composable
internal fun SessionSheetContent(
    avatar: Modifier?,
    esomar: Int?,
    titleResId: String?,
    participation: String?,
    timeString: TextStyle?,
    watching: Long,
    onSessionClick: (@Composable () -> Unit)?,
    composing: (@Composable () -> Unit)?,
    avatarModifier: (() -> Unit)?,
) {

    // Nullable arguments are passed through exactly as given, with no defaults filled in.
    c_2.B(avatar, esomar, titleResId, participation, timeString, watching, onSessionClick, composing, avatarModifier)

}
