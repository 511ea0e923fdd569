package app.filter

import androidx.compose.material.ModalBottomSheetValue
import app.participants.EditAction

internal class SetVisibilityAction(
    private val sheetActions: EditAction?,
    private val key: String?,
    private val mode: Int
) : () -> Unit {
    // Mode 0 hides the sheet, mode 1 expands it, any other mode expands it only when key and sheetActions are both set
    override fun invoke() {
        // Modes 0 and 1 throw if key or sheetActions is null; other modes do nothing then.
        if (mode == 0) sheetActions!!.show(key!!, ModalBottomSheetValue.Hidden) else if (mode == 1) sheetActions!!.show(key!!, ModalBottomSheetValue.Expanded) else if (key != null && sheetActions != null) sheetActions.show(key, ModalBottomSheetValue.Expanded)
    }
}
