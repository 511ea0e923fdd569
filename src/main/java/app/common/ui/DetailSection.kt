package app.common.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.participants.EditAction
import net.section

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
    sheetActions: EditAction,
    contentPadding: PaddingValues,
    content: @Composable () -> Unit,
) {
    section(title, null, actionText, tag, sheetActions, modifier.padding(contentPadding), content)
}
