/*
 * Confirm click that passes the selection's current element to the action, then calls
 * update(false) on the dialog state.
 */
package app.elreno

import app.dialog.DialogState
import kotlin.jvm.internal.Ref

/** confirm click handler */
internal class DialogConfirmAction(private val action: (Any?) -> Unit, private val selection: Ref.ObjectRef<Any?>, private val state: DialogState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        action(selection.element)
        state.update(false)
    }
}
