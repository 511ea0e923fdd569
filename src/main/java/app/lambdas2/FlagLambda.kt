/*
 * Key 0 sets the given LayoutNode's v flag; key 1 and any other key only cast their argument,
 * throwing ClassCastException on a wrong type. Each returns Unit.
 */
package app.lambdas2

import androidx.compose.ui.node.LayoutNode
import app.graphics.LayerSettings

class FlagLambda(val key: Int): (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (key) {

            0 -> {
                val node = obj as LayoutNode
                node.v = true
            }
            1 -> {
                obj as LayerSettings
            }
            else -> {
                obj as PlaceScope
            }

        }
        return Unit
    }

    companion object {
        val SET_FLAG = FlagLambda(0)
        val NOOP = FlagLambda(1)
        val NOOP_ALT = FlagLambda(2)
    }
}
