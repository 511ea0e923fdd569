package app.filter

import androidx.compose.material.ModalBottomSheetValue
import app.participants.EditAction

internal class SetVisibilityAction(
    private val view: EditAction?,
    private val key: String?,
    private val mode: Int
) : () -> Unit {
    // Mode 0 hides the sheet, mode 1 expands it, any other mode expands it only when key and view are both set
    override fun invoke() {
        // Modes 0 and 1 throw if key or view is null; other modes do nothing then.
        if (mode == 0) view!!.show(key!!, ModalBottomSheetValue.Hidden) else if (mode == 1) view!!.show(key!!, ModalBottomSheetValue.Expanded) else if (key != null && view != null) view.show(key, ModalBottomSheetValue.Expanded)
    }
}
