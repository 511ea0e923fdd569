package app.repository

import app.dialog.DialogState

// Shared by several call sites; every variant closes the dialog the same way.
class BoolCallbackThunk(private val dialogState: DialogState, private val variant: Int) :
  () -> Unit {

  /**
   * Always passes false, so the variant value has no effect here.
   */
  override fun invoke() {
    dialogState.update(false)
  }
}
