package app.common.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.sections.SessionSection
import app.ui.sheets.SheetActions

/**
 * A titled section inside the given padding (written from its callers): with an action text, tapping
 * it opens the sheet of the tag.
 */
@Composable
fun DetailSection(
    title: String,
    modifier: Modifier,
    actionText: String?,
    tag: String,
    sheetActions: SheetActions,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
) {
    SessionSection(title, modifier.padding(contentPadding), actionText, tag, sheetActions, content)
}
