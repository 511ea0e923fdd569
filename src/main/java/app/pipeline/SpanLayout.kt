/*
 * Adapts a TextFieldValue into a SelectionEditor, reusing its text, selection and layout result.
 * It adds ways to turn an edit into commands and to find the offset a whole visible page away from
 * the cursor.
 */
package app.pipeline

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.SetSelectionCommand
import androidx.compose.ui.text.input.TextFieldValue
import app.text.ComposerUtils

class SpanLayout(
    val composerWrapper: TextFieldValue,
    offsetMapping: OffsetMapping,
    val layoutState: ComposerUtils?,
    state: SelectionEditorState
) : SelectionEditor(
    composerWrapper.annotatedString,
    composerWrapper.selection,
    layoutState?.layoutResult,
    offsetMapping,
    state
) {
    /**
     * A collapsed selection defers to the callback and yields null when the callback does; a
     * non-empty selection ignores the callback and deletes the selected text.
     */
    fun resolveRanges(value: (SpanLayout) -> EditCommand?): List<EditCommand>? = if (selection.collapsed) {
        value(this)?.let { listOf(it) }
    } else {
        // Replace the selected text with nothing and put the cursor where the selection began.
        listOf(CommitTextCommand("", 0), SetSelectionCommand(selection.min, selection.min))
    }

    /**
     * start counts pages, with negative values moving up: for a visible height of 300, start 1 and
     * a cursor top of 120, the point at the cursor's left and y 420 is mapped to an offset.
     * Missing coordinates give Rect.Zero, so the lookup uses the cursor's own top.
     */
    fun mapOffset(
        composerUtils: ComposerUtils,
        start: Int
    ): Int {
        val bounds = composerUtils.innerCoordinates?.let { textLayoutWrapper ->
            composerUtils.outerCoordinates?.localBoundingBoxOf(
                textLayoutWrapper,
                true
            )
        } ?: Rect.Zero

        // Offsets are converted from original to transformed text before the layout queries and
        // back afterwards, because the layout describes the transformed text.
        val composerPosition = offsetMapping.originalToTransformed(this.composerWrapper.selection.end)
        val layoutResult = composerUtils.layoutResult

        val cursorBounds = layoutResult.getCursorRect(composerPosition)

        // One visible height of the text field per page, measured from the cursor's top.
        return offsetMapping.transformedToOriginal(
            layoutResult.getOffsetForPosition(
                Offset(
                    cursorBounds.left,
                    bounds.size.height * start + cursorBounds.top
                )
            )
        )
    }
}
