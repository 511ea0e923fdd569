/*
 * Shows a notes section as two full-width, left-aligned Texts on the theme background: a localized
 * heading in subtitle style, then the view model's entry body in body style.
 */
package app.elreno

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import com.galnotro.forumevents.R

/* Notes title and body */
@Composable
fun Notes() {

    //Notes Item
    val notesEntryText = stringResource(R.string.notes)
    // The heading's bottom padding is 2dp and the body's top padding is 2dp, so the two sit 4dp
    // apart, with 12dp above and below the pair.
    Text(
        notesEntryText,
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 2.dp),
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Left,
        style = AppTheme.typography.subtitle,
    )
    // When entryData or its body is null, the body Text shows an empty string and still takes its
    // padding.
    val notesData = elreNoViewModel.entryData?.body ?: ""
    Text(
        notesData,
        modifier = Modifier
            .background(AppTheme.colors.background)
            .fillMaxWidth()
            .padding(start = 20.dp, top = 2.dp, end = 20.dp, bottom = 12.dp),
        color = AppTheme.colors.textPrimary,
        textAlign = TextAlign.Left,
        style = AppTheme.typography.body,
    )
}
