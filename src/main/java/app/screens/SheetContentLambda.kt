/*
 * Holds two bottom-sheet body pieces. SheetContent gives a scrollable full-width column that shows
 * the title through SheetBodyText only when one is present. DetailSection renders HTML text as
 * plain text, cut to four lines with an ellipsis.
 */
package app.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.core.text.HtmlCompat
import app.theme.AppTheme

@Composable
fun ColumnScope.SheetContent(title: String?) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // An empty title is treated like a missing one.
        title?.takeIf { it.isNotEmpty() }?.let {
            SheetBodyText(it)
        }
    }
}

@Composable
fun ColumnScope.DetailSection(text: String) {
    // Legacy-mode parsing followed by toString drops tags and styling, so "<b>Hi</b> there" shows
    // as "Hi there".
    val plainText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null).toString()
    Text(
        plainText,
        color = AppTheme.colors.text,
        overflow = TextOverflow.Ellipsis,
        maxLines = 4,
        style = AppTheme.typography.body,
    )
}
