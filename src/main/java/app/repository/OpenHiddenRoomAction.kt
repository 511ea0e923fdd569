package app.repository

import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.MutableState
import app.participants.EditAction

// Shared by several call sites; every variant behaves the same.
class OpenHiddenRoomAction(
  private val valueState: MutableState<*>, private val actions: EditAction, private val variant: Int
): () -> Unit {

    /**
     * A null value does nothing; a non-String value throws on cast.
     */
    override fun invoke() {
      (valueState.value as String?)?.let { actions.show(it, ModalBottomSheetValue.Hidden) }
    }
}
