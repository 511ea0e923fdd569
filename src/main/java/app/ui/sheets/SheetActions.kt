package app.ui.sheets

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.mutableStateOf
import app.participants.EditAction

/**
 * Which bottom sheet of a screen is open, by its id (written from its callers): show opens one,
 * hide closes it. It is the screen's EditAction, the sheet actions its sheets receive.
 */
class SheetActions : EditAction {
    private val current = mutableStateOf<String?>(null)

    val openSheet: String? get() = current.value

    override fun show(tag: String, value: ModalBottomSheetValue) {
        current.value = tag.takeIf { value != ModalBottomSheetValue.Hidden }
    }

    /** The open sheet shows whole. */
    override fun expand() {
    }

    override fun dismiss() {
        current.value = null
    }

    override suspend fun hide() {
        current.value = null
    }

    fun close() {
        current.value = null
    }
}
