package app.filter

import app.sheet.EditAction

import app.scan.d5_2

internal class SetVisibilityAction(
    private val view: EditAction?,
    private val key: String?,
    private val mode: Int
) : () -> Unit {
    // Mode 0 hides the sheet, mode 1 expands it, any other mode expands it only when key and view are both set
    override fun invoke() {
        // Modes 0 and 1 throw if key or view is null; other modes do nothing then.
        if (mode == 0) view!!.show(key!!, d5_2.Hidden) else if (mode == 1) view!!.show(key!!, d5_2.Expanded) else if (key != null && view != null) view.show(key, d5_2.Expanded)
    }
}
