/*
 * Acts as a no-argument callback that expands the sheet for kind 0 and hides it for every other
 * kind.
 */
package app.businesscard

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.participants.EditAction

class AcceptOnlineAction(
    val scope: CoroutineScope,
    val sheetActions: EditAction,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // invoke returns at once; the suspend expand or hide call runs later in a new
                // coroutine of scope.
                scope.launch { sheetActions.expand() }
            }
            else -> {
                scope.launch { sheetActions.hide() }
            }
        }
    }
}
