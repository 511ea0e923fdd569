/*
 * Picks one of two row layouts from JsonUtils by the value of kind and passes every other argument
 * through unchanged. The navigator is app.core.EditAction, not the app.participants EditAction
 * that the sheet files take.
 */
package app.session.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.EditAction
import net.JsonUtils

@Composable
fun DataRowContent(
    kind: Int,
    first: String,
    modifier: Modifier?,
    type: String?,
    second: String?,
    navigator: EditAction?,
    contentPadding: PaddingValues?,
    trailingContent: (@Composable ColumnScope.() -> Unit)?
) {
    when (kind)
    {
        // Only kind 0 gives the full dataRow; 1, -1 or any other value falls to dataRowCompact.
        0 -> {
            // The parameter second is passed as the icon argument in both branches.
            JsonUtils.dataRow(
                title = first,
                modifier = modifier,
                type = type,
                icon = second,
                navigator = navigator,
                contentPadding = contentPadding,
                trailingContent = trailingContent
            )
        }

        else -> {
            JsonUtils.dataRowCompact(
                title = first,
                modifier = modifier,
                type = type,
                icon = second,
                navigator = navigator,
                contentPadding = contentPadding,
                trailingContent = trailingContent
            )
        }
    }
}
