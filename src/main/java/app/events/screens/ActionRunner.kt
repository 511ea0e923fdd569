/*
 * Wraps a fixed action code as a no-argument function; each call writes a value derived from that
 * code into the shared MutableIntState.
 */
package app.events.screens

import androidx.compose.runtime.MutableIntState

class ActionRunner(
    private val target: MutableIntState,
    private val actionType: Int,
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    fun runAction() {
        // Codes 0 to 8 map to 0, 1 or 2; for example, 4 writes 1 and 6 writes 0. Any other code,
        // including negatives, writes 3.
        when (actionType) {
            0 -> target.intValue = 0
            1 -> target.intValue = 1
            2 -> target.intValue = 2
            3 -> target.intValue = 0
            4 -> target.intValue = 1
            5 -> target.intValue = 0
            6 -> target.intValue = 0
            7 -> target.intValue = 1
            8 -> target.intValue = 2
            else -> target.intValue = 3
        }
    }
}
