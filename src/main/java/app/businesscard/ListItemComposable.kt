/*
 * Puts two kinds of content behind one Render(first, second) call by storing untyped fields and
 * casting them back by kind. The secondary constructors fix kind and the field layout, and the
 * private primary constructor keeps the casts in Render valid. Callers must pass arguments that
 * match the kind: a tag String and sheet actions for kind 0, or any first value and an Int index
 * for kind 1.
 */
package app.businesscard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galnotro.models_library.Search
import sheet.EditAction
import theme.appColors

// kind 0: sheet content for a tag; kind 1: a document row of a lazy list followed by a divider
class ListItemComposable private constructor(
    val kind: Int,
    val items: Any?,
    val changed: Int,
    val action: Any?,
) {

    /**
     * Kind 0 stores title in items and the selected-tag state in action.
     */
    constructor(changed: Int, selectedTag: MutableState<String>, title: String) : this(0, title, changed, selectedTag)

    /**
     * Kind 1 stores the document list in items and the row composable in action.
     */
    constructor(
        items: List<Search.Object.Document>,
        action: @Composable (Search.Object.Document) -> Unit,
        changed: Int,
    ) : this(1, items, changed, action)

    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Render(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val tag = first as String
                // The tag is written into the shared state during composition, so it becomes the
                // selected tag every time this content renders.
                val sheetActions = second as EditAction
                (action as MutableState<String>).value = tag
                TagSheetContent(items as String, sheetActions)
            }
            else -> {
                // second is the row index; an index outside the document list throws
                // IndexOutOfBoundsException.
                val index = second as Int
                val document = (items as List<*>)[index] as Search.Object.Document
                (action as @Composable (Search.Object.Document) -> Unit)(document)
                // The full-width divider follows every row, including the last one.
                Divider(Modifier.fillMaxWidth(1.0f), color = appColors().divider, thickness = 1.dp)
            }
        }
    }
}
