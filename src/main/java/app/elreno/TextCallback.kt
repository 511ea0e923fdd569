/*
 * Picker result callback: kinds 0 and 1 write a String into the view model, and every kind then
 * calls update(true) on the given DialogState.
 */
package app.elreno

import app.dialog.DialogState

internal class TextCallback(private val onDone: DialogState, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0, 1 -> {
                val s = value as String
                // kind 0 sets the date, kind 1 the start time
                val vm = elreNoViewModel
                if (kind == 0) vm.date.value = s else vm.startTime.value = s
            }
            else -> (value as Number).toInt()
        }
        onDone.update(true)
    }
}
