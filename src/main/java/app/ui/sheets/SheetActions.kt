package app.ui.sheets

import androidx.compose.runtime.mutableStateOf

/**
 * Which bottom sheet of a screen is open, by its id (written from its callers): show opens one,
 * hide closes it.
 */
class SheetActions {
    private val current = mutableStateOf<String?>(null)

    val openSheet: String? get() = current.value

    fun show(sheetId: String) {
        current.value = sheetId
    }

    suspend fun hide() {
        current.value = null
    }

    fun isOpen(sheetId: String): Boolean = current.value == sheetId

    fun close() {
        current.value = null
    }
}
