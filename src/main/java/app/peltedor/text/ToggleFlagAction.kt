/*
 * Action that sets the visibility of one Rect2 flag in a ChartState: branch 0 shows it, and any
 * other branch hides it, both passing 2.
 */
package app.peltedor.text

import functions.Action
import kotlin.jvm.internal.Lambda

class ToggleFlagAction(@JvmField val state: ChartState, @JvmField val flag: Rect2, @JvmField val branch: Int) : Lambda<Any>(0), Action {
    override fun invoke(): Any {
        when (branch) {
            0 -> {
                state.updateFlag(flag, isVisible = true, 2)
            }
            else -> {
                state.updateFlag(flag, isVisible = false, 2)
            }
        }
        // Returns Unit so the result fits the Any return type.
        return Unit
    }
}
