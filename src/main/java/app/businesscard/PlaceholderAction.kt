/*
 * Returns a value chosen by index: 0 and 1 give Unit, 2 gives a new mutable state set to
 * FlipCardState.Front, and any other index gives a new mutable int state of 0.
 */
package app.businesscard

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.ui.compose.FlipCardState

class PlaceholderAction(private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> Unit
            1 -> Unit
            2 -> mutableStateOf(FlipCardState.Front, structuralEqualityPolicy())
            else -> mutableIntStateOf(0)
        }
    }

    companion object {
        @JvmField
        val emptyAction = PlaceholderAction(0)
        @JvmField
        val placeholderAction = PlaceholderAction(1)
        @JvmField
        val frontAction = PlaceholderAction(2)
        @JvmField
        val defaultAction = PlaceholderAction(3)
    }

}
