package app.participants

import androidx.compose.material.ModalBottomSheetValue

/*
 * The sheet actions the people screens' sections receive from the sheet routes (SheetScreensKt's SheetRoute and
 * TitledSheetRoute in app/forum/ui, whose HideSheet implements them).
 */

/** What a screen's sections do to the route's bottom sheet: open the sheet of a tag, expand or close it. */
interface EditAction {
    /** Shows the sheet drawn for [tag]; ModalBottomSheetValue.Hidden closes it instead. */
    fun show(tag: String, value: ModalBottomSheetValue = ModalBottomSheetValue.Expanded)

    fun expand()

    fun dismiss()

    suspend fun hide()
}
